/*
 * Sets two e0 settings to TRUE with the current time. Each is applied at once when e0.b is set,
 * otherwise e0.b() is called. Between them it calls c.f.f0.b0.a_2.c with values from c.f.k.
 * Finally it keeps the logger from m.b in a static field that StartTrialListener uses.
 */
package app.billing;

import android.app.Application;

import c.f.e0;
import c.f.f0.m;

public class AnalyticsInitializer {
    public static m analyticsLogger;

    public static void initialize(Application application) {

        c.f.k.j = false;

        Boolean enabled = e0.e.b = Boolean.TRUE;
        e0.e.d = System.currentTimeMillis();
        if (e0.b.get()) {
            e0.f(e0.e);
        } else {
            e0.b();
        }

        c.f.f0.b0.a_2.c((Application) c.f.k.k_2, c.f.k.d);

        e0.b_2 setting = e0.f;
        setting.b = enabled;
        setting.d = System.currentTimeMillis();
        if (e0.b.get()) {
            e0.f(e0.f);
        } else {
            e0.b();
        }

        // Logger实例
        analyticsLogger = m.b(application);
    }
}
