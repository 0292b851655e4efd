/*
 * A single shared serializable marker object with no state or behavior.
 */
package unnamed;

import java.io.Serializable;

public final class Placeholder implements Serializable {
    public static final Placeholder INSTANCE = new Placeholder();
}
