// Stand-in for a Facebook SDK internal class, written for this app's calls; works locally.
package c.f.f0;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class o {
    public static final List<Event> logged = new ArrayList<>();

    public void d(String name, double value, Bundle params, boolean implicit, UUID session) {
        logged.add(new Event(name, value, params));
    }

    public static class Event {
        public final String name;
        public final double value;
        public final Bundle params;

        Event(String name, double value, Bundle params) {
            this.name = name;
            this.value = value;
            this.params = params;
        }
    }
}
