/*
 * RecyclerView that scrolls itself by 2 px on both axes every 30 ms through a Runnable that
 * reposts itself, pausing while a finger is down and resuming when the touch ends. A tick
 * continues only while both isPolling and isTouching are true; stopPolling clears only isPolling
 * and removes the pending callback.
 */
package com.common.recording.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    public ScrollTask scrollTask;
    public boolean isTouching;
    public boolean isPolling;

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollTask = new ScrollTask(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isPolling) {
                    // Pauses on touch so the user's drag is not fought by the auto-scroll.
                    stopPolling();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // isTouching is set by startPolling and not cleared in this class, so after any
                // earlier start a lift resumes polling.
                if (isTouching) {
                    startPolling();
                }
                break;
        }

        return super.onTouchEvent(e);
    }

    public void startPolling() {
        if (isPolling) {
            stopPolling();
        }
        isTouching = true;
        isPolling = true;
        // The first tick waits 30 ms and each later tick reposts with the same delay, about 33
        // steps a second.
        postDelayed(scrollTask, 30);
    }

    public void stopPolling() {
        isPolling = false;
        removeCallbacks(scrollTask);
    }

    public static class ScrollTask implements Runnable {

        /**
         * The weak reference lets the view be collected while a callback is queued; run stops once
         * it is gone.
         */
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public ScrollTask(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.isPolling && recyclerView.isTouching) {
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.scrollTask, 30);
            }
        }
    }
}
