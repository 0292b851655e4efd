package unnamed;

import java.util.ArrayDeque;

/**
 * Glide's FactoryPools.threadSafe: a pool of up to size objects, made by factory when it is empty.
 */
public final class FactoryPool {
    public final int size;
    public final FragmentManagerHolder factory;
    public final ArrayDeque pool = new ArrayDeque();

    public FactoryPool(int size, FragmentManagerHolder factory) {
        this.size = size;
        this.factory = factory;
    }

    public static Object create(int size, FragmentManagerHolder factory) {
        return new FactoryPool(size, factory);
    }
}
