package unnamed;

import java.util.Date;

/**
 * The default way of reading a java.util.Date.
 */
public final class DateTypeToken {
    public static final TypeAdapterHolder defaultHolder = new TypeAdapterHolder(Date.class, new DateAdapterFactory(TypeRegistry.defaultAdapter), 0);
}
