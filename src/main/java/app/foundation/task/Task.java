/*
 * Holds one outcome and a list of waiting listeners. finish sets the outcome once, under the
 * task's lock, and then delivers it to a copy of that list. addOnCompleteListener either queues a
 * listener or, once the task is complete, delivers at once. continueWith builds chains by adding a
 * listener that finishes a new task, which is how the billing code links its steps.
 */
package app.foundation.task;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Work that finishes later. It completes once, with a result, an exception or a cancel, and tells
 * its listeners on the main thread.
 */
public class Task<T> {
    public T result;
    public Exception exception;
    public boolean complete;
    public boolean cancelled;
    public final List<CompleteListener<T>> listeners = new ArrayList<>();

    public void setResult(T result) {
        finish(result, null, false);
    }

    public void setException(Exception exception) {
        finish(null, exception, false);
    }

    public void cancel() {
        finish(null, null, true);
    }

    public boolean isSuccessful() {
        return complete && !cancelled && exception == null;
    }

    /**
     * Only an exception counts here; a cancelled task is neither failed nor successful.
     */
    public boolean isFailed() {
        return exception != null;
    }

    public Task<T> addOnCompleteListener(CompleteListener<T> listener) {
        synchronized (this) {
            // Checked under the same lock as finish, so a listener cannot be added after finish
            // has copied the list and then be missed.
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        deliver(listener);
        return this;
    }

    /**
     * Passes a successful result through the converter; a converter that returns a Task continues
     * with that task. A failure or a cancel skips the converter and carries on down the chain.
     */
    @SuppressWarnings("unchecked")
    public <R> Task<R> continueWith(Converter converter) {
        Task<R> next = new Task<>();
        addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                next.finish(null, task.exception, task.cancelled);
                return;
            }
            Object value;
            try {
                // Only runtime exceptions are caught; they become the next task's failure.
                value = converter.convert(task.result);
            } catch (RuntimeException e) {
                next.setException(e);
                return;
            }
            // A returned Task is waited on, and its outcome, including a cancel, is copied into
            // next.
            if (value instanceof Task) {
                ((Task<R>) value).addOnCompleteListener(t -> next.finish(t.result, t.exception, t.cancelled));
            } else {
                next.setResult((R) value);
            }
        });
        return next;
    }

    public void finish(T result, Exception exception, boolean cancelled) {
        List<CompleteListener<T>> waiting;
        synchronized (this) {
            // The first call wins. For example, after cancel, a later setResult returns here and
            // its result is dropped.
            if (complete) {
                return;
            }
            this.result = result;
            this.exception = exception;
            this.cancelled = cancelled;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener<T> listener : waiting) {
            deliver(listener);
        }
    }

    public void deliver(CompleteListener<T> listener) {
        // On the main thread the listener runs now, inside the caller's call; from any other
        // thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onComplete(this);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        }
    }

    public interface CompleteListener<T> {
        void onComplete(Task<T> task);
    }

    public interface Converter<T, R> {
        R convert(T value);
    }
}
