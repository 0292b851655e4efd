package unnamed;

/** An accessibility action kept in a view's tag (androidx AccessibilityActionCompat): its id and command. */
public final class AccessibilityActionEntry {
    public final int id;
    public final ViewActionCommand command;
    public final Class argumentClass;

    public AccessibilityActionEntry(int id, ViewActionCommand command, Class argumentClass) {
        this.id = id;
        this.command = command;
        this.argumentClass = argumentClass;
    }

    public int getId() {
        return id;
    }
}
