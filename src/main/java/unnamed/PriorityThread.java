package unnamed;

import android.os.Process;

/**
 * The constructor used fixes the mode, and run() picks its behaviour from that mode.
 */
public final class PriorityThread extends Thread {

    public final int mode;

    public PriorityThread() {
        mode = 0;
    }

    public PriorityThread(String threadName) {
        super(threadName);
        mode = 1;
    }

    public PriorityThread(Runnable runnable) {
        super(runnable);
        mode = 2;
    }

    @Override
    public void run() {
        // Mode 1 is a queue worker, mode 2 runs the Runnable at raised priority, and mode 0
        // behaves as a plain Thread.
        switch (mode) {
            case 1:
                //noinspection InfiniteLoopStatement
                while (true) {
                    try {
                        Task task;
                        // Taking the task and checking for the poison pill under one lock means
                        // the pill is cleared before another worker can see it, so each pill stops
                        // only one worker. A null poll, with no pill set, is no pill.
                        synchronized (Task.class) {
                            task = ConfigHelper.awaitTimeout();
                            if (task != null && task == Task.poisonPill) {
                                Task.poisonPill = null;
                                return;
                            }
                        }
                        if (task != null) {
                            task.execute();
                        }
                    } catch (InterruptedException ignored) {}
                }
            case 2:
                // Background (10) plus more-favorable (-1) gives niceness 9, slightly above plain
                // background.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
                super.run();
                break;
            default:
                super.run();
                break;
        }
    }
}
