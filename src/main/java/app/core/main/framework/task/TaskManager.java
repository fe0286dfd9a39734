package app.core.main.framework.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * execute runs work on the main thread, where views may be touched; post runs it in order on one
 * background thread.
 */
public class TaskManager {
    public static TaskManager instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void execute(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }

    public void post(Runnable work) {
        executor.execute(work);
    }
}
