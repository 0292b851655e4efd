package unnamed;

/** The image loader's thread factory that the worker factory wraps (Glide's delegate ThreadFactory). */
public final class ExecutorConfig {
}
