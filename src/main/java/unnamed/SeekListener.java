package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A merged class; kind tells its roles apart:
 * 24: NotificationFragment's filter seek bar listener (added with IndicatorSeekBar);
 * 28: PrefsHelper.cache.
 * The static encode() form-encodes a field name or value.
 */
public class SeekListener {
    public final int kind;

    public SeekListener(int kind) {
        this.kind = kind;
    }

    /**
     * Percent-encodes input[pos, limit) as UTF-8: control and non-ASCII characters, '%', '+' and
     * every character of encodeSet. mask bit 1 means pos took its default (0) and bit 2 that limit
     * did (the input's length).
     */
    public static String encode(String input, int pos, int limit, String encodeSet, int mask) {
        if ((mask & 1) != 0) {
            pos = 0;
        }
        if ((mask & 2) != 0) {
            limit = input.length();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = pos; i < limit; ) {
            int codePoint = input.codePointAt(i);
            int next = i + Character.charCount(codePoint);
            if (codePoint < 0x20 || codePoint >= 0x7f || codePoint == '%' || codePoint == '+'
                    || encodeSet.indexOf(codePoint) >= 0) {
                for (byte b : input.substring(i, next).getBytes(StandardCharsets.UTF_8)) {
                    sb.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)))
                            .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
                }
            } else {
                sb.appendCodePoint(codePoint);
            }
            i = next;
        }
        return sb.toString();
    }
}
