package unnamed;

/**
 * Helpers of enums kept as ints (R8 enum unboxing): in memory a value is its ordinal + 1, and the
 * database stores the ordinal.
 */
public final class EnumConverter {
    /** The values of an enum with count constants: 1..count, so values(n)[stored] is the value. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of a value, as stored. */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** Kotlin's string template: first followed by second. */
    public static String appendLabel(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    /** Kotlin's string template start: a builder holding first. */
    public static StringBuilder builderOf(String first) {
        return new StringBuilder(first);
    }

    /** The name of a message's reference state (6 values), shown by toString. */
    public static String toSendStateName(int value) {
        return "REFERENCE_" + value;
    }
}
