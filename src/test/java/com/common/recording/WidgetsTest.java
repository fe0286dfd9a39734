/*
 * Checks three custom widgets under Robolectric. FontTextView's typeface follows its myFont
 * attribute. RoundMenuView maps a tap to the center or one of four sectors, and a press held past
 * 300 ms fires nothing. AutoPollRecyclerView scrolls its cards 2 px left per 30 ms of looper time,
 * halts while touched and resumes on release.
 */
package com.common.recording;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.common.recording.foundation.widget.FontTextView;
import com.common.recording.payment.ViewCartActivity;
import com.common.recording.widget.AutoPollRecyclerView;
import com.common.recording.widget.RoundMenuView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static String face(View view) {
        // Robolectric's shadow records the font each typeface was made from, so the family name
        // here is the font file name.
        return shadowOf(((FontTextView) view).getTypeface()).getFontDescription().getFamilyName();
    }

    private static String face(String myFont) {
        // The attribute set holds only myFont, so the chosen face depends on that value alone.
        return face(new FontTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.myFont, myFont).build()));
    }

    @Test
    public void fontTextViewPicksFaceFromMyFont() {
        TvControlActivity tv = TestSupport.start(TvControlActivity.class);
        assertEquals("SF-Pro-Display-Semibold.otf", face(tv.findViewById(R.id.ftv1)));
        assertEquals("SF-Pro-Display-Medium.otf", face("2"));
        assertEquals("Arial_Bold.ttf", face("4"));
        assertEquals("SF-Pro-Display-Regular.otf", face("9"));
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0, so a DOWN and an UP carry the same
        // timestamp.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void tvRoundMenuCenterTapOpensPaywall() {
        TvControlActivity tv = TestSupport.start(TvControlActivity.class);
        RoundMenuView menu = tv.findViewById(R.id.menu_round);
        // The bitmap takes the menu's own size, and createBitmap would throw if layout had left it
        // zero.
        menu.draw(new Canvas(Bitmap.createBitmap(menu.getWidth(), menu.getHeight(), Bitmap.Config.ARGB_8888)));
        tap(menu, menu.getWidth() / 2f, menu.getHeight() / 2f);
        assertEquals(SecondPaymentActivity.class.getName(),
                TestSupport.nextStarted(tv).getComponent().getClassName());
    }

    @Test
    public void roundMenuFiresTheTouchedRegionWithin300ms() throws Exception {
        RoundMenuView menu = new RoundMenuView(RuntimeEnvironment.getApplication(), null);
        List<String> fired = new ArrayList<>();
        // In the 400 by 400 layout below, the center is (200, 200). Taps 130 px from it, such as
        // (210, 330), fall in a sector, while (5, 5), about 276 px away, fires nothing.
        menu.radiusRatio = 0.3;
        menu.centerVisible = true;
        menu.centerClickListener = v -> fired.add("c");
        for (int i = 0; i < 4; i++) {
            RoundMenuView.MenuItem item = new RoundMenuView.MenuItem();
            item.icon = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            String name = "" + i;
            item.clickListener = v -> fired.add(name);
            menu.addItem(item);
        }
        // Without a parent, the view has no size until this layout call sets it to 400 by 400.
        menu.layout(0, 0, 400, 400);
        menu.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        // Item 0 is the bottom sector, then clockwise: left, top, right.
        tap(menu, 200, 200);
        tap(menu, 210, 330);
        tap(menu, 70, 215);
        tap(menu, 190, 70);
        tap(menu, 330, 215);
        tap(menu, 5, 5);
        assertEquals("[c, 0, 1, 2, 3]", fired.toString());
        touch(menu, MotionEvent.ACTION_DOWN, 200, 200);
        // A real sleep, not a looper advance, is what makes this hold last 320 ms, past the 300 ms
        // limit; the count staying 5 shows the release fired nothing.
        Thread.sleep(320);
        touch(menu, MotionEvent.ACTION_UP, 200, 200);
        assertEquals(5, fired.size());
    }

    @Test
    public void cardListPollsAndTouchStopsAndRestarts() {
        ViewCartActivity cart = TestSupport.start(ViewCartActivity.class);
        AutoPollRecyclerView list = cart.recyclerView;
        int left = list.getChildAt(0).getLeft();
        TestSupport.advance(30);
        // After 30 ms, the first card has moved one 2 px step left.
        assertEquals(left - 2, list.getChildAt(0).getLeft());
        touch(list, MotionEvent.ACTION_DOWN, 10, 10);
        // While the finger is down, 90 ms more must bring no movement.
        TestSupport.advance(90);
        assertEquals(left - 2, list.getChildAt(0).getLeft());
        touch(list, MotionEvent.ACTION_UP, 10, 10);
        TestSupport.advance(30);
        // After release, 30 ms adds one more 2 px step, 4 px in all from the start.
        assertEquals(left - 4, list.getChildAt(0).getLeft());
    }
}
