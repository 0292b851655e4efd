package unnamed;

/** The order loads run in (Glide's Priority). */
public enum LoadPriority {
    NORMAL, LOW
}
