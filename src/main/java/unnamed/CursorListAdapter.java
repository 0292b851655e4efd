package unnamed;

/**
 * A list adapter over a cursor.
 */
public abstract class CursorListAdapter extends BaseCursorAdapter {
}
