/*
 * Creates named threads for a worker pool: newThread wraps each task in an ActionRunnable bound to
 * this factory and runs it on a PriorityThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
    public final ExecutorConfig delegate;
    public final boolean daemon;
    public final String namePrefix;
    public final KindProvider uncaughtThrowableStrategy;
    /**
     * Atomic, so threads created concurrently still get distinct sequence numbers.
     */
    public final AtomicInteger threadCount = new AtomicInteger();

    public GlideThreadFactory(ExecutorConfig delegate, String namePrefix, boolean daemon) {
        this.delegate = delegate;
        this.namePrefix = namePrefix;
        this.uncaughtThrowableStrategy = KindProvider.DEFAULT;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        PriorityThread priorityThread = new PriorityThread(new ActionRunnable(this, 6, runnable));
        // With prefix "source" the first thread is "glide-source-thread-0" and the next ends in
        // "-1".
        priorityThread.setName("glide-" + this.namePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return priorityThread;
    }
}
