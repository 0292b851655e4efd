/*
 * Supplies an adaptDate that returns the date it receives, unchanged.
 */
package unnamed;

import java.util.Date;

public final class DateAdapter extends DateType {

  public DateAdapter(Class adaptedRuntimeType) {
    super(adaptedRuntimeType);
  }

  @Override public final Date adaptDate(Date date) {
    return date;
  }
}
