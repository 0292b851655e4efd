/*
 * Immutable pair of a target class and the ObjectFactoryProvider kept alongside it.
 */
package unnamed;

public final class ClassFactoryPair {

    public final ObjectFactoryProvider factory;
    public final Class targetClass;

    public ClassFactoryPair(Class targetClass, ObjectFactoryProvider factory) {
        this.targetClass = targetClass;
        this.factory = factory;
    }
}
