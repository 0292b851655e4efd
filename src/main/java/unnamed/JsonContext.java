package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Which fields JsonMapper leaves alone: DEFAULT skips static and transient ones.
 */
public final class JsonContext {
    public static final JsonContext DEFAULT = new JsonContext();

    public boolean excludes(Field field) {
        return (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0;
    }
}
