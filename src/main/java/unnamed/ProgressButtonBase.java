package unnamed;

/**
 * What every loading button is, beyond ProgressButton's members: nothing more is asked of it.
 */
public interface ProgressButtonBase {
}
