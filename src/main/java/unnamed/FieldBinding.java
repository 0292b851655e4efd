package unnamed;

import java.lang.reflect.Field;

/** One field read from JSON (Gson's BoundField): its adapter, and whether a null keeps the old value. */
public final class FieldBinding {
    public final Field field;
    public final ValueAdapter adapter;
    public final boolean ignoreNull;
    public final boolean isStaticFinal;

    public FieldBinding(Field field, ValueAdapter adapter, boolean ignoreNull, boolean isStaticFinal) {
        this.field = field;
        this.adapter = adapter;
        this.ignoreNull = ignoreNull;
        this.isStaticFinal = isStaticFinal;
    }
}
