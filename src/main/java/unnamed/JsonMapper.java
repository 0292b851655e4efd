/*
 * Turns JSON text into an instance of a requested class by walking the parsed value against the
 * target type, recursively. parse tokenizes the text. read then checks the value and type in this
 * order: JSON null, parameterized lists, classes a holder handles, and plain strings, numbers and
 * booleans. Anything else becomes an object built with its no-argument constructor and filled
 * through its public fields. A failure anywhere ends the whole parse with null.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads JSON into objects by their fields: strings, numbers, booleans, lists and nested objects,
 * and the classes a holder names (dates) through the holder's reader. Fields the context excludes
 * and names the JSON lacks are left as they are.
 */
public final class JsonMapper {
    public final JsonContext context;
    public final HashMap instanceCreators;
    public final ArrayList<TypeAdapterHolder> holders;
    public final ArrayList reflectionFilters;

    public JsonMapper(JsonContext context, HashMap instanceCreators, ArrayList holders, ArrayList reflectionFilters) {
        this.context = context;
        this.instanceCreators = instanceCreators;
        this.holders = holders;
        this.reflectionFilters = reflectionFilters;
    }

    /** The object of that class the JSON text holds; null for empty text or JSON of another shape. */
    public Object parse(String json, Class type) {
        try {
            // Only the first JSON value in the text is read; anything after it is ignored.
            return json.trim().isEmpty() ? null : read(new JSONTokener(json).nextValue(), type);
        } catch (JSONException | ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private Object read(Object value, Type type) throws JSONException, ReflectiveOperationException {
        if (value == JSONObject.NULL) {
            return null;
        }
        // Any parameterized type is read as a list of its first type argument, so the value must
        // be a JSON array: [1,2] for List<Integer> gives [1, 2].
        if (type instanceof ParameterizedType) {
            JSONArray array = (JSONArray) value;
            Type element = ((ParameterizedType) type).getActualTypeArguments()[0];
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(read(array.get(i), element));
            }
            return list;
        }
        Class cls = (Class) type;
        // Holders are checked in order, before the built-in types, and their reader needs the
        // value to be a JSON string.
        for (TypeAdapterHolder holder : holders) {
            if (holder.type == cls) {
                return holder.factory.read((String) value);
            }
        }
        if (cls == String.class) {
            // toString also turns numbers and booleans into text, so 5 read as a String gives "5".
            return value.toString();
        } else if (cls == int.class || cls == Integer.class) {
            // Numbers are narrowed, so 3.7 read as an int gives 3.
            return ((Number) value).intValue();
        } else if (cls == long.class || cls == Long.class) {
            return ((Number) value).longValue();
        } else if (cls == double.class || cls == Double.class) {
            return ((Number) value).doubleValue();
        } else if (cls == boolean.class || cls == Boolean.class) {
            return (Boolean) value;
        }
        JSONObject object = (JSONObject) value;
        // The class needs a no-argument constructor that can be called from here.
        Object result = cls.getDeclaredConstructor().newInstance();
        // getFields lists public fields only, inherited ones included; no other field is ever set.
        for (Field field : cls.getFields()) {
            if (!context.excludes(field) && object.has(field.getName())) {
                Object fieldValue = read(object.get(field.getName()), field.getGenericType());
                // A JSON null is skipped for primitive fields, which keep their initial value,
                // because setting null on them would throw.
                if (fieldValue != null || !field.getType().isPrimitive()) {
                    field.set(result, fieldValue);
                }
            }
        }
        return result;
    }
}
