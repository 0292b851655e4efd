package unnamed;

/**
 * Okio's Source: a stream of bytes to read from.
 */
public interface Source {
}
