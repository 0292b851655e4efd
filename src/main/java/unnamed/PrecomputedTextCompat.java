/*
 * Wraps PrecomputedText.Params.Builder: one helper makes a builder for a TextPaint, and the other
 * calls build on it and drops the result.
 */
package unnamed;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedTextCompat {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void buildParams(PrecomputedText.Params.Builder paramsBuilder) {
        paramsBuilder.build();
    }
}
