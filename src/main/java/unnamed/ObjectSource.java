package unnamed;

/**
 * Makes an object for the JSON reader (Gson ObjectConstructor); a source that cannot throws why.
 */
public interface ObjectSource {
    Object construct();
}
