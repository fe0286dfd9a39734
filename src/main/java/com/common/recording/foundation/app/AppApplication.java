/*
 * Sets the static instance as soon as the application object is built, then runs a fixed series of
 * startup initializers in onCreate after the multidex base setup.
 */
package com.common.recording.foundation.app;

import androidx.multidex.MultiDexApplication;

import app.ads.AdsInitializer;
import app.base.AppStartupTask;
import app.billing.AnalyticsInitializer;
import app.task.StartupManager;
import c.f.m0.a.a.a_2;
import d.a.b.d_2;

public class AppApplication extends MultiDexApplication {
    public String name;
    /**
     * Assigned in the constructor, so it holds this object before onCreate or any initializer
     * runs.
     */
    public static AppApplication instance;

    public AppApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        a_2.a(this);
        AdsInitializer.initialize(this);
        StartupManager.getInstance().start(this, new AppStartupTask());
        d_2.i(this);
        d_2.h();
        AnalyticsInitializer.initialize(this);
    }
}
