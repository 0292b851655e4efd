/*
 * Ties a key class and a value class to a handler, all fixed at construction.
 */
package unnamed;

public final class TypeBinding {
    public final Class keyClass;
    public final Class valueClass;
    public final TypeHandler handler;

    public TypeBinding(Class keyClass, Class valueClass, TypeHandler handler) {
        this.keyClass = keyClass;
        this.valueClass = valueClass;
        this.handler = handler;
    }
}
