/*
 * Builds a permission prompt whose title, message, icon and negative-button visibility come from
 * public fields set by the caller. onCreate binds the views and wires the positive button to open
 * app settings and the negative one to close the host activity. updateViews copies the fields into
 * the views, and show repeats it so changes made after creation appear.
 */
package app.dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.recording.R;

public class PermissionDialog extends Dialog {
    /**
     * -1 means no icon, and updateViews then hides the image view.
     */
    public int iconRes = -1;

    public String title;
    public String message;

    public TextView messageView;
    public TextView titleView;
    public ImageView icon;
    public TextView positiveButton;
    public TextView negativeButton;

    /**
     * When true the NO button is gone, leaving only YES.
     */
    public boolean hideNegative = false;

    /**
     * Both button handlers cast this to PermissionPresenter and do nothing while it is null.
     */
    public PermissionListener listener;

    public PermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Full width, height of the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(false);

        negativeButton = findViewById(R.id.negative);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        icon = findViewById(R.id.image);

        // The views must be bound first, because updateViews dereferences every one of them.
        updateViews();

        positiveButton.setOnClickListener(new OpenSettingsListener(this));

        negativeButton.setOnClickListener(new CloseActivityListener(this));
    }

    public final void updateViews() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(message)) {
            // An empty message leaves the layout's text as it is, whereas an empty title hides its
            // view.
            messageView.setText(message);
        }

        positiveButton.setText("YES");
        negativeButton.setText("NO");

        if (iconRes != -1) {
            icon.setImageResource(iconRes);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        if (hideNegative) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views exist before updateViews runs
        // again.
        super.show();
        updateViews();
    }

    public interface PermissionListener {
    }
}
