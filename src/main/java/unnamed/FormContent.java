package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A form body of already encoded names and values: name=value pairs joined by '&'.
 */
public final class FormContent {
    public final List<String> names;
    public final List<String> values;

    public FormContent(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
    }

    public String contentType() {
        return "application/x-www-form-urlencoded";
    }

    public byte[] bytes() {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            if (i > 0) {
                form.append('&');
            }
            form.append(names.get(i)).append('=').append(values.get(i));
        }
        return form.toString().getBytes(StandardCharsets.UTF_8);
    }
}
