/*
 * Shows a full-screen launch image that fades in over two seconds, then starts the billing
 * connection and hands its completion to LaunchRouter. On each start it also passes the intent's
 * data URI and this activity to d.a.b.d_2. If the returned JSON has a non-empty "~channel" value,
 * it is stored in default shared preferences under "adChannel" inside a TaskManager task.
 */
package com.common.recording;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import app.recording.LaunchRouter;
import app.base.BaseActivity;
import app.billing.BillingHelper;
import app.core.main.framework.task.TaskManager;

import com.common.recording.foundation.app.AppApplication;

import d.a.b.f;

import org.json.JSONObject;

/**
 * 启动界面{@link Activity}
 *
 */
public class LaunchActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_launch);
        ImageView imageView = findViewById(R.id.img);
        // Fades the image in on alpha from 0 to 1 over 2000 ms.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
        fadeIn.setDuration(2000);
        fadeIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The billing connection starts only from the animation's end callback, so routing
                // waits until the fade has finished.
                BillingHelper.getInstance().connect().addOnCompleteListener(new LaunchRouter(LaunchActivity.this));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeIn.start();
    }

    /**
     * The launch image fills the screen, status bar included.
     */
    public void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent lets later getIntent calls, including the one in onStart,
        // see the newest data URI.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        d.a.b.d_2.j().p(new d.a.b.d_2.d_3() {
            @Override
            public void a(JSONObject jsonObject, f error) {
                // A missing key yields the "" default, which TextUtils.isEmpty rejects, so nothing
                // is written.
                String channel = jsonObject.optString("~channel", "");
                if (!TextUtils.isEmpty(channel)) {
                    TaskManager.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            // commit writes synchronously; here it runs inside the posted
                            // TaskManager task, not inline in the callback.
                            PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putString("adChannel", channel).commit();
                        }
                    });
                }
            }
        }, getIntent().getData(), LaunchActivity.this);
    }
}
