package unnamed;

/**
 * Says how JsonMapper reads values of one class: dates of type through factory.
 */
public final class TypeAdapterHolder {
    public final Class type;
    public final DateAdapterFactory factory;
    public final int kind;

    public TypeAdapterHolder(Class type, DateAdapterFactory factory, int kind) {
        this.type = type;
        this.factory = factory;
        this.kind = kind;
    }
}
