/*
 * Base for the app's activities. On creation it sets up immersive bars, adds itself to
 * ActivityStack, and rescales display density so the screen width spans 360 density units.
 * onDestroy removes it from the stack and onResume refreshes billing. The system density and
 * scaled density are captured once in static fields, and FontScaleListener later updates the
 * scaled part.
 */
package app.base;

import android.app.Application;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import app.billing.BillingHelper;
import app.dialog.manager.ActivityStack;

import androidx.fragment.app.FragmentActivity;

import com.common.recording.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class BaseActivity extends FragmentActivity {

    /*支持多分辨率 START*/

    /**
     * 屏幕缩放参数
     */
    public static float baseDensity;
    public static float baseScaledDensity;

    /**
     * 修改系统分辨参数
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置导航栏和免刘海
        setupImmersionBar();

        // 加入Activity队列
        ActivityStack.getInstance().activities.add(this);

        // 修改系统分辨率
        Application application = this.getApplication();
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        // baseDensity is 0 only before the first activity is created, so the system values are
        // saved and the listener registered once per process, before later passes overwrite the
        // metrics.
        if (baseDensity == 0) {
            // 保存屏幕默认缩放参数
            baseDensity = displayMetrics.density;
            baseScaledDensity = displayMetrics.scaledDensity;
            application.registerComponentCallbacks(new FontScaleListener(application));
        }
        // Example: a 1080 px wide screen gives density 3.0 and densityDpi 480. With a system
        // scaledDensity of 2.75 over a density of 2.5, the ratio 1.1 gives a scaledDensity of 3.3.
        float targetDensity = displayMetrics.widthPixels / 360f;
        float targetScaledDensity = targetDensity * (baseScaledDensity / baseDensity);
        int targetDensityDpi = (int)(160 * targetDensity);
        // 调整缩放参数
        displayMetrics.density = targetDensity;
        displayMetrics.scaledDensity = targetScaledDensity;
        displayMetrics.densityDpi = targetDensityDpi;

        // The activity's own resources get the same values, so both contexts report identical
        // scaling.
        DisplayMetrics activityDisplayMetrics = this.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
    /*支持多分辨率 END*/

    /**
     * 防止短时间多次点击
     * @param target 目标控件
     * @return true:快速点击保护 false:合法点击
     */
    public static boolean isDoubleClick(View target) {

        boolean notPass;

        // 获取View上一次处理的时间戳
        Long oldTimeStamp = (Long) target.getTag(R.id.v_f_c);
        // A click within 800 ms of the last accepted one is rejected without updating the stored
        // time, so rapid taps stay blocked only until 800 ms after the accepted click.
        if (oldTimeStamp != null && System.currentTimeMillis() - oldTimeStamp < 800L) {
            notPass = true;
        } else {
            // 记录本次操作的时间戳
            target.setTag(R.id.v_f_c, System.currentTimeMillis());
            notPass = false;
        }

        return notPass;
    }

    /**
     * 取消Activity栈
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().activities.remove(this);
    }

    /**
     * 设置状态栏
     */
    public void setupImmersionBar() {
        ImmersionBar.with(this)
                .transparentBar()
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init();
    }

    /**
     * 回到前台时调用BillingHelper刷新
     */
    @Override
    public void onResume() {
        super.onResume();
        BillingHelper.getInstance().refresh();
    }
}
