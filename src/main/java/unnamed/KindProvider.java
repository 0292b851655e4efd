package unnamed;

/**
 * Shared marker values, told apart by kind: UNIT is the result of work that has none, DEFAULT the
 * worker threads' standard error policy, VIEW_MODEL_KEY the key under which a view model's name is
 * put in its creation extras.
 */
public final class KindProvider {
    public static final KindProvider UNIT = new KindProvider(0);
    public static final KindProvider DEFAULT = new KindProvider(1);
    public static final KindProvider VIEW_MODEL_KEY = new KindProvider(2);

    public final int kind;

    public KindProvider(int kind) {
        this.kind = kind;
    }
}
