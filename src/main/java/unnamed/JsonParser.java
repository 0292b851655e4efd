package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A merged helper, told apart by kind. Kind 2 reads JSON into an object of a class (Gson fromJson),
 * through JsonMapper with the default fields and no special readers.
 */
public final class JsonParser {
    public final int kind;

    public JsonParser(int kind) {
        this.kind = kind;
    }

    public Object parse(String json, Class type) {
        return new JsonMapper(JsonContext.DEFAULT, new HashMap(), new ArrayList(), new ArrayList()).parse(json, type);
    }
}
