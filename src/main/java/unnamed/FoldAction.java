/*
 * Enumerates two fold actions, LayDown and PullOut, carrying no extra state.
 */
package unnamed;

public enum FoldAction {
    LayDown,
    PullOut
}
