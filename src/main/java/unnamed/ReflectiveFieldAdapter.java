/*
 * Builds objects by reflection. createAccumulator asks the factory for an empty instance,
 * readField reads each property's value and writes it straight into the field, and finish returns
 * that same instance.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public final class ReflectiveFieldAdapter extends ReflectiveAdapter {

    public final ObjectFactory instanceCreator;

    public ReflectiveFieldAdapter(ObjectFactory instanceCreator, LinkedHashMap properties) {
        super(properties);
        this.instanceCreator = instanceCreator;
    }

    @Override
    public final Object createAccumulator() {
        return instanceCreator.create();
    }

    @Override
    public final Object finish(Object accumulator) {
        return accumulator;
    }

    @Override
    public final void readField(Object target, TokenReader reader, FieldBinding property) throws IllegalAccessException {
        Field field = property.field;
        Object value = property.adapter.read(reader);
        // With ignoreNull set, a null value leaves the field at whatever value the factory gave
        // it.
        if (value == null && property.ignoreNull) return;
        if (!property.isStaticFinal) {
            field.set(target, value);
            return;
        }
        // Static final fields are refused with a WrappedException that names the field, and they
        // are not written.
        String fieldName = ReflectionUtils.describe(field, false);
        throw new WrappedException("Cannot set value of 'static final' ".concat(fieldName));
    }
}
