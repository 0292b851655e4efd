package unnamed;

/**
 * One class in several roles, told apart by kind. 24: Glide's pool factory for engine jobs, value
 * the engine job factory. 27: Room's DBRefHolder, value the open database wrapper (null until
 * opened). Other kinds hold what their callers give.
 */
public final class FragmentManagerHolder {
    public final int kind;
    public Object value;

    public FragmentManagerHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    public FragmentManagerHolder(int kind, boolean flag) {
        this.kind = kind;
    }
}
