package unnamed;

/**
 * Told of a list's changes by position (RecyclerView's ListUpdateCallback).
 */
public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
