// Stand-in for a Branch SDK internal class, written for this app's calls; works locally.
package d.a.b.n0;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c_2 {
    public static final List<c_2> logged = new ArrayList<>();
    public final a_2 type;
    public final Map<String, String> customData = new HashMap<>();
    public String transactionId;
    public String description;

    public c_2(a_2 type) {
        this.type = type;
    }

    public void d(String transactionId) {
        this.transactionId = transactionId;
    }

    public void c(String description) {
        this.description = description;
    }

    public void a(String key, String value) {
        customData.put(key, value);
    }

    /**
     * Only appends to logged; Branch itself sends the event to its servers.
     */
    public void b(Context context) {
        logged.add(this);
    }
}
