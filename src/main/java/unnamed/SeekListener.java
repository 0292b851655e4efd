package unnamed;

import com.telmera.ar2.R;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.nio.charset.StandardCharsets;

/**
 * A merged class; kind tells its roles apart:
 * 24: NotificationFragment's filter seek bar: the tick picked (1 current notifications, 2 the
 * last 24 h, 3 the last 3 days, 4 the last 7 days, 5 all) is saved as the filter type;
 * 28: PrefsHelper.cache.
 * The static encode() form-encodes a field name or value.
 */
public class SeekListener implements OnSeekChangeListener {
    public final int kind;

    public SeekListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSeeking(SeekParams seekParams) {
        if (kind == 24) {
            PrefsHelper.putInt(R.string.int_notification_filter_type, seekParams.progress);
        }
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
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
