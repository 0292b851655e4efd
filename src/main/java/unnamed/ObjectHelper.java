/*
 * Null-tolerant equality and varargs hashing, delegating to java.util.Objects.equals and
 * Objects.hash.
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectHelper {

    public static boolean isEqual(Object o1, Object o2) {
        return Objects.equals(o1, o2);
    }

    public static int hashAll(Object... objects) {
        return Objects.hash(objects);
    }
}
