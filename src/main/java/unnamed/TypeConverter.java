package unnamed;

/**
 * A converter between the two types of a TypeConverterEntry.
 */
public interface TypeConverter {
}
