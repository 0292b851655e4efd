package unnamed;

/**
 * The platform the HTTP client runs on; DefaultPlatform and AndroidPlatform are its kinds.
 */
public class Platform {
}
