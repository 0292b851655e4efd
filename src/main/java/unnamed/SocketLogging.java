package unnamed;

import java.util.logging.Logger;

/**
 * The log of socket failures.
 */
public final class SocketLogging {
    public static final Logger logger = Logger.getLogger(SocketLogging.class.getName());
}
