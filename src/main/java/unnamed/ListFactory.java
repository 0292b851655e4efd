package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Read-only list builders (Kotlin listOf).
 */
public final class ListFactory {
    /** A read-only list of exactly this one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
