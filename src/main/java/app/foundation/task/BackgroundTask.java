package app.foundation.task;

import app.core.main.framework.task.TaskManager;

/**
 * Runs executeWork off the main thread, then hands its result to onFinished on the main thread.
 */
public abstract class BackgroundTask {

    public abstract Object executeWork(Object o);

    public abstract void onFinished(Object o);

    public void execute(Object o) {
        TaskManager.getInstance().post(() -> {
            Object result = executeWork(o);
            TaskManager.getInstance().execute(() -> onFinished(result));
        });
    }
}
