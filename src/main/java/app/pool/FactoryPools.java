/*
 * Pools objects so they can be reused, and builds a new one through a factory when the pool is
 * empty. create wraps an androidx SynchronizedPool in a ResettablePool with a no-op resetter.
 * acquire and release then set the recycled flag on Poolable objects, so each instance records
 * whether it is currently out of the pool. An instance is reused only after the caller hands it
 * back with release.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public static final class ResettablePool<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> delegate;
        public final Factory<T> factory;
        public final Resetter<T> resetter;

        public ResettablePool(Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // An empty delegate returns null, and that triggers building a fresh object, so an
            // empty pool costs a factory call rather than a wait.
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // getState must return a PoolState.DefaultState, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((PoolState.DefaultState) ((Poolable) result).getState()).recycled = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolState.DefaultState) ((Poolable) instance).getState()).recycled = true;
            }
            // The reset runs before the instance goes back to the delegate; delegate.release
            // returns false when the pool is already full, and the instance is then not kept.
            resetter.reset(instance);
            return delegate.release(instance);
        }
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    private static final String TAG = "FactoryPools";

    public interface Poolable {
        PoolState getState();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int size, Factory<T> factory) {
        return new ResettablePool<>(
                new Pools.SynchronizedPool<T>(size),
                factory,
                (Resetter<T>) (Resetter) NO_OP_RESETTER);
    }

    public interface Factory<T> {
        T create();
    }
}
