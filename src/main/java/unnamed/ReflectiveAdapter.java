package unnamed;

import java.util.LinkedHashMap;

/** Reads a JSON object field by field into an accumulator (Gson's ReflectiveTypeAdapterFactory.Adapter). */
public abstract class ReflectiveAdapter {
    /** The field bindings by JSON name. */
    public final LinkedHashMap properties;

    public ReflectiveAdapter(LinkedHashMap properties) {
        this.properties = properties;
    }

    public abstract Object createAccumulator();

    public abstract Object finish(Object accumulator);

    public abstract void readField(Object target, TokenReader reader, FieldBinding property) throws IllegalAccessException;
}
