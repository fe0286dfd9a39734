/*
 * Passes the IBinder from a service binding to one waiting caller: onServiceConnected puts it into
 * a one-slot queue, and takeBinder blocks until it arrives.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 阻塞等待服务绑定返回的IBinder，只能取一次
 */
public final class BlockingServiceConnection implements ServiceConnection {
    public boolean bound = false;
    public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    public BlockingServiceConnection(Placeholder placeholder) {
    }

    /**
     * Usable once per instance. A second call throws IllegalStateException even while the first is
     * still blocked, because bound is set before take().
     */
    public IBinder takeBinder() throws InterruptedException {
        if (this.bound) {
            throw new IllegalStateException();
        } else {
            this.bound = true;
            return this.binderQueue.take();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            this.binderQueue.put(service);
        } catch (InterruptedException ignored) {
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
