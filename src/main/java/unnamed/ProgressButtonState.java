package unnamed;

/**
 * The state of a loading button (see ProgressButtonHolder): BEFORE_DRAW until it is first drawn.
 */
public enum ProgressButtonState {
    BEFORE_DRAW
}
