package app.pool;

/**
 * The pooled state of a FactoryPools.Poolable.
 */
public abstract class PoolState {

    public static class DefaultState extends PoolState {
        // True while the object sits released in its pool.
        public boolean recycled;
    }
}
