package unnamed;

import android.database.Cursor;

/**
 * Cursoradapter's CursorAdapter as far as its content observer uses it.
 */
public abstract class BaseCursorAdapter {
    public boolean autoRequery;
    public Cursor cursor;
    public boolean dataValid;
}
