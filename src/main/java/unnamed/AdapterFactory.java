package unnamed;

/** Makes the JSON adapters of some types (Gson's TypeAdapterFactory); kind 5: the atomic numbers. */
public final class AdapterFactory {
    public final int kind;

    public AdapterFactory(int kind) {
        this.kind = kind;
    }
}
