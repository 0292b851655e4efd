package unnamed;

import java.util.Iterator;

/**
 * Helpers of enums kept as ints (R8 enum unboxing): an enum's values are its ordinals plus one.
 */
public final class EnumUtils {
    /** The values of an enum with count constants: 1..count. */
    public static int[] getValues(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The error for a collection that was to be empty: it names the first element found. */
    public static IllegalStateException unexpectedElement(Iterator it) {
        return new IllegalStateException("Unexpected element: " + it.next());
    }

    /** The label of a condition's scope (1..4). */
    public static String typeLabel(int scope) {
        switch (scope) {
            case 1:
                return "好友名";
            case 2:
                return "群名";
            case 3:
                return "群昵称";
            default:
                return "消息内容";
        }
    }

    /** The label of a condition's function (1..7). */
    public static String operatorLabel(int function) {
        switch (function) {
            case 1:
                return "等于";
            case 2:
                return "不等于";
            case 3:
                return "包含";
            case 4:
                return "不包含";
            case 5:
                return "起始于";
            case 6:
                return "终止于";
            default:
                return "匹配所有";
        }
    }
}
