package unnamed;

import java.util.ArrayList;

/**
 * The header lines of a request, in order; a name may appear more than once.
 */
public final class HeaderList {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<String> values = new ArrayList<>();

    public void add(String name, String value) {
        names.add(name);
        values.add(value);
    }

    /** Drops every line of that name, whatever its case. */
    public void removeAll(String name) {
        for (int i = names.size() - 1; i >= 0; i--) {
            if (names.get(i).equalsIgnoreCase(name)) {
                names.remove(i);
                values.remove(i);
            }
        }
    }
}
