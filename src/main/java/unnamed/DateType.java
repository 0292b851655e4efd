package unnamed;

import java.util.Date;

/**
 * A kind of date a JSON date text is read into: type is its class, adaptDate turns the Date read
 * into it. defaultAdapter is the plain java.util.Date kind.
 */
public abstract class DateType {
    public static final DateAdapter defaultAdapter = new DateAdapter(Date.class);
    public final Class type;

    public DateType(Class type) {
        this.type = type;
    }

    public abstract Date adaptDate(Date date);
}
