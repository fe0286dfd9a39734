/*
 * Text view that sets its typeface from a font file in the app's assets, chosen once at
 * construction by an integer font attribute.
 */
package com.common.recording.foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.common.recording.R;

public class FontTextView extends AppCompatTextView {
    public FontTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.myFont);
        // Reads index 0 of the myFont styleable; when the attribute is absent the value is 0,
        // which falls to the default case.
        int fontType = typedArray.getInt(0, 0);
        // Recycled right after the read, since only the integer is kept.
        typedArray.recycle();
        Typeface typeface = null;
        switch (fontType) {
            case 1:
                typeface = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-Semibold.otf");
                break;
            case 2:
                typeface = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-Medium.otf");
                break;
            case 3:
                typeface = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-Regular.otf");
                break;
            case 4:
                typeface = Typeface.createFromAsset(context.getAssets(), "Arial_Bold.ttf");
                break;
            default:
                // Unknown values, including 0, use the same regular face as case 3.
                typeface = Typeface.createFromAsset(context.getAssets(), "SF-Pro-Display-Regular.otf");
                break;
        }

        // A new Typeface is loaded from assets for every instance; none is cached here.
        setTypeface(typeface);
    }
}
