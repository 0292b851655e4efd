/*
 * Holds a source class, a target class and the TypeConverter registered for that pair.
 */
package unnamed;

public final class TypeConverterEntry {
    public final Class sourceType;
    public final Class targetType;
    public final TypeConverter converter;

    public TypeConverterEntry(Class sourceClass, Class targetClass, TypeConverter converter) {
        sourceType = sourceClass;
        targetType = targetClass;
        this.converter = converter;
    }
}
