package unnamed;

import java.lang.reflect.Field;

/** Gson's ReflectionHelper: a field named as Class#field. */
public final class ReflectionUtils {
    public static String describe(Field field, boolean simpleName) {
        return (simpleName ? field.getDeclaringClass().getSimpleName() : field.getDeclaringClass().getName()) + "#" + field.getName();
    }
}
