package app.task;

import android.app.Application;

import app.foundation.task.BackgroundTask;

/**
 * Starts the app's startup work with the application as its argument.
 */
public class StartupManager {
    public static StartupManager instance;

    public static synchronized StartupManager getInstance() {
        if (instance == null) {
            instance = new StartupManager();
        }
        return instance;
    }

    public void start(Application application, BackgroundTask task) {
        task.execute(application);
    }
}
