package unnamed;

/**
 * The Android platform.
 */
public class AndroidPlatform extends Platform {
}
