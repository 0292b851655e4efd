/*
 * Three alignment values, each holding a fixed int code: 0, 1 or 2.
 */
package unnamed;

public enum Alignment {
    START(0),
    END(1),
    CENTER(2);

    public final int value;

    Alignment(int value) {
        this.value = value;
    }
}
