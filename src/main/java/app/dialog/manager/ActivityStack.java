/*
 * Holds a lazily created shared instance and a list of FragmentActivity objects, whose last
 * element is reported as the top activity.
 */
package app.dialog.manager;

import java.util.LinkedList;

public class ActivityStack {

    public static ActivityStack sInstance;

    public final LinkedList<androidx.fragment.app.FragmentActivity> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStack.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStack();
                }
            }
        }
        return sInstance;
    }

    public androidx.fragment.app.FragmentActivity getTopActivity() {
        // peekLast returns null when the list is empty.
        return activities.peekLast();
    }
}
