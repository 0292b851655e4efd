/*
 * Holds header pairs in one flat array: names at even indices, each followed by its value, so pair
 * i sits at 2i and 2i+1.
 */
package unnamed;

/**
 * HTTP headers as name/value pairs in order (OkHttp Headers).
 */
public final class Headers {
    public final String[] namesAndValues;

    public Headers(String... namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    public int size() {
        // Integer division drops a trailing unpaired name, so five entries count as two pairs.
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }
}
