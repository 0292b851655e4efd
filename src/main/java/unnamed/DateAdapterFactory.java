package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads a JSON date text into its kind of date (DateType): ISO 8601 (as the server writes
 * dates), or the US English default date-time format.
 */
public final class DateAdapterFactory {
    public final DateType dateType;

    public DateAdapterFactory(DateType dateType) {
        this.dateType = dateType;
    }

    public Date read(String text) {
        DateFormat[] formats = {new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US),
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US),
                DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US)};
        for (DateFormat format : formats) {
            try {
                return dateType.adaptDate(format.parse(text));
            } catch (ParseException ignored) {
            }
        }
        throw new IllegalArgumentException("Not a date: " + text);
    }
}
