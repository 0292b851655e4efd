package unnamed;

/**
 * The plain JVM platform.
 */
public class DefaultPlatform extends Platform {
}
