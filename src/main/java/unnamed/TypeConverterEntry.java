package unnamed;

/**
 * Pairs a converter with the source and target types it handles.
 */
public final class TypeConverterEntry {
    public final Class sourceType;
    public final Class targetType;
    public final TypeConverter converter;

    public TypeConverterEntry(Class type1, Class type2, TypeConverter converter) {
        sourceType = type1;
        targetType = type2;
        this.converter = converter;
    }
}
