package unnamed;

/**
 * Why a stream of a multiplexed connection was closed.
 */
public enum StreamError {
    CANCEL
}
