/*
 * Keeps BaseActivity.baseScaledDensity in line with the system font scale after configuration
 * changes, so the next activity created computes its scaled density from the new value.
 */
package app.base;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * 监听系统字体变化，更新BaseActivity的基础参数
 */
public final class FontScaleListener
        implements ComponentCallbacks {

    public final Application application;

    public FontScaleListener(Application application) {
        this.application = application;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // A null configuration or a non-positive fontScale is ignored; otherwise the application's
        // current scaledDensity is copied.
        if (configuration != null && configuration.fontScale > 0) {
            DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
            BaseActivity.baseScaledDensity = displayMetrics.scaledDensity;
        }
    }

    @Override
    public void onLowMemory() {
    }
}
