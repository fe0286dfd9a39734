/*
 * Runs app startup work in the background. It stores the app label in application.name, asks
 * BillingHelper to refresh, then returns the same application object; onFinished does nothing.
 */
package app.base;

import app.billing.BillingHelper;
import app.foundation.task.BackgroundTask;

import com.common.recording.foundation.app.AppApplication;

import shared.common.ui.util.UiUtils;

/**
 * App启动初始化的工作
 */
public class AppStartupTask extends BackgroundTask {

    /**
     * 在后台执行耗时工作
     * @param o
     * @return
     */
    @Override
    public Object executeWork(Object o) {
        AppApplication application = (AppApplication) o;

        // A failure to read the label is printed and skipped, so the billing refresh still runs.
        try {
            application.name = UiUtils.getAppInfo(application).label;
        } catch (Exception e) {
            e.printStackTrace();
        }

        BillingHelper.getInstance().refresh();

        return application;
    }

    /**
     * 收尾工作
     * @param o
     */
    @Override
    public void onFinished(Object o) {
    }
}
