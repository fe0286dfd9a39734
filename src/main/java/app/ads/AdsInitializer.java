/*
 * Initializes the mobile ads client at most once per process. Under the lock y32.f it checks
 * whether the shared y32 instance already holds a client in field a. If not, it builds one through
 * p12, registers a z8 and an x32 status listener with it, then checks a flag and the client's
 * version string. A RemoteException anywhere in that chain is logged and not rethrown.
 */
package app.ads;

import android.content.Context;
import android.os.RemoteException;

import c.g.b.d.f.a.a52;
import c.g.b.d.f.a.k12;
import c.g.b.d.f.a.k52;
import c.g.b.d.f.a.p12;
import c.g.b.d.f.a.u12;
import c.g.b.d.f.a.u8;
import c.g.b.d.f.a.x22;
import c.g.b.d.f.a.x32;
import c.g.b.d.f.a.y32;
import c.g.b.d.f.a.z32;
import c.g.b.d.f.a.z8;

public class AdsInitializer {
    public static void initialize(Context context) {
        y32 settingManager = y32.a();
        synchronized (y32.f) {
            // The null check inside the lock turns repeated or concurrent calls into no-ops once a
            // client is stored. After a failure, a later call retries only if the failure came
            // before field a was assigned.
            if (settingManager.a == null) {
                try {
                    if (u8.b == null) {
                        u8.b = new u8();
                    }
                    u8.b.b(context, "YOUR_ADMOB_APP_ID");
                    k12 clientApi = u12.j.b;
                    (settingManager.a = (x22) new p12(clientApi, context).b(context, false)).v4(new z8());
                    settingManager.a.M();
                    x22 adManager = settingManager.a;
                    x32 statusListener = new x32(settingManager, context);
                    adManager.N5("YOUR_ADMOB_APP_ID", new c.g.b.d.c.b_2<>(statusListener));
                    k52.a(context);
                    a52<Boolean> flag = k52.j2;
                    // The version check runs only when the flag read through u12.j.f is false. A
                    // RemoteException while reading the version is treated as ending in "0", so no
                    // z32 is installed in that case.
                    if (!u12.j.f.a(flag).booleanValue()) {
                        boolean endsWith;
                        try {
                            endsWith = settingManager.a.H5().endsWith("0");
                        } catch (RemoteException e) {
                            c.g.b.d.b.l.e_2.J1("Unable to get version string.");
                            endsWith = true;
                        }
                        if (!endsWith) {
                            c.g.b.d.b.l.e_2.J1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                            settingManager.d = new z32(settingManager);
                        }
                    }
                } catch (RemoteException e) {
                    c.g.b.d.b.l.e_2.w1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
