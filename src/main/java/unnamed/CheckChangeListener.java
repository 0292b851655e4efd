package unnamed;

/** Told when a MyButton toggle is selected or deselected by a click. */
public interface CheckChangeListener {
    void onCheckedChanged(boolean checked);
}
