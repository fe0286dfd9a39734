// Stand-in for a Facebook SDK internal class, written for this app's calls; works locally.
package c.f.f0.b0;

import android.app.Application;

import java.util.UUID;

public class a_2 {
    public static boolean started;
    private static UUID session;

    public static void c(Application application, String appId) {
        started = true;
        session = UUID.randomUUID();
    }

    public static UUID b() {
        return session;
    }
}
