// Stand-in for a Facebook SDK internal class, written for this app's calls; works locally.
package c.f;

import java.util.concurrent.atomic.AtomicBoolean;

public class e0 {
    public static final AtomicBoolean b = new AtomicBoolean();
    public static final b_2 e = new b_2();
    public static final b_2 f = new b_2();

    public static void b() {
        b.set(true);
    }

    public static void f(b_2 setting) {
    }

    public static class b_2 {
        public Boolean b;
        public long d;
    }
}
