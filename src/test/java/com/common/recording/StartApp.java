/*
 * Launches LaunchActivity, then follows the chain of activities it starts, saving a screenshot of
 * each. Each round runs the main looper 500 ms, captures the decor view, and runs 2500 ms more. It
 * then builds the next activity from the Intent the current one started. The chain stops at five
 * activities or at the first activity that starts none.
 */
package com.common.recording;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does (README): the launcher activity, with -Dlink as its data when
 * given, then each activity that comes up, with a PNG of each under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("link");
        // An absent or empty -Dlink keeps the plain ACTION_MAIN launch; any other value is parsed
        // as the ACTION_VIEW data.
        if (link != null && !link.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        intent.setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        Activity activity = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        File dir = new File("target/screens");
        dir.mkdirs();
        // The step number prefixes each file name, so the PNGs sort in launch order.
        for (int step = 1; activity != null && step <= 5; step++) {
            TestSupport.advance(500);
            System.out.println("Activity up: " + activity.getClass().getName());
            save(activity, new File(dir, step + "-" + activity.getClass().getSimpleName() + ".png"));
            TestSupport.advance(2500);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next activity's class is loaded by name from the intent's component. Earlier
            // activities are left as they are.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, which a decor view not yet laid out has,
        // so both are raised to at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
