package unnamed;

/**
 * The watchdog's wait for the next timed-out Task; called holding the Task.class lock. No Task
 * schedules a deadline (see Task.enter), so nothing times out: after a minute idle it returns
 * Task.poisonPill, which ends the watchdog when one is set (null: it waits again).
 */
public final class ConfigHelper {
    public static Task awaitTimeout() throws InterruptedException {
        Task.class.wait(60000L);
        return Task.poisonPill;
    }
}
