/*
 * Static helpers for strings, JSON, hashing, gzip and Base64 framing, TLS version names,
 * Cache-Control headers, emoji stripping, bitmaps and small UI widgets, plus an instance-based
 * client whose immutable mode picks the endpoint, headers and body format of a request. On the
 * request path, sendRequest either posts a gzipped log body directly (mode 3) or calls doRequest.
 * doRequest builds a JSON header with buildRequestJson and buildActionJson, encrypts a fresh
 * session key and the body, frames the three parts with length prefixes, posts them with headers
 * from buildHeaders, then unframes and decrypts the reply using isGzipResponse. The only
 * per-instance state is mode, so one instance can serve any number of requests.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.telmera.ar.app.ArApp;
import com.telmera.ar2.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentRequestUtil {

    /**
     * Preset client in mode 2, so sendRequest on it posts to the log endpoint through doRequest
     * with a null ErrorLogger.
     */
    public static final PaymentRequestUtil sharedLogClient = new PaymentRequestUtil(2);
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{android.R.attr.stateListAnimator};
    /**
     * Every switch in this class checks for 0, 1, 2 or 3 and sends anything else down its default
     * branch, so any other value behaves exactly like 0.
     */
    public final int mode;

    public PaymentRequestUtil(int mode) {
        this.mode = mode;
    }

    /**
     * A null map and a missing key both give "". A present value is cast to String, so a
     * non-String value throws ClassCastException rather than returning "".
     */
    public static String getStringOrEmpty(String key, Map map) {
        String value;
        return (map == null || (value = (String) map.get(key)) == null) ? "" : value;
    }

    /**
     * Copies every field into a "data" object and nests the params under data.params. For example,
     * fields {api_name: "/sdk/log"} and params {log_v: "1.0"} give
     * {"data":{"api_name":"/sdk/log","params":{"log_v":"1.0"}}}.
     */
    public static String buildRequestJson(HashMap fields, HashMap params) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject data = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) fields.entrySet()) {
            data.put((String) entry.getKey(), entry.getValue());
        }
        JSONObject paramsJson = new JSONObject();
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            paramsJson.put((String) entry.getKey(), entry.getValue());
        }
        // Written after the field loop, so a "params" entry in fields is replaced by the nested
        // params object.
        data.put("params", paramsJson);
        root.put("data", data);
        return root.toString();
    }

    /**
     * Wraps the two values as {"action":{"type":type,"method":method}}. doRequest merges the outer
     * "action" key into its body.
     */
    public static JSONObject buildActionJson(String type, String method) throws JSONException {
        JSONObject root = new JSONObject();
        JSONObject action = new JSONObject();
        action.put("type", type);
        action.put("method", method);
        root.put("action", action);
        return root;
    }

    /**
     * Header values are joined with commas and parsed by Boolean.valueOf, which is true only for
     * "true" in any letter case. A missing header gives null, which parses as false, and a header
     * listed twice joins to "true,true", which also parses as false.
     */
    public static boolean isGzipResponse(HttpResponse httpResponse) {
        List values = (List) ((Map) httpResponse.headers).get("msp-gzip");
        return Boolean.valueOf(values == null ? null : TextUtils.join(",", values));
    }

    /**
     * Null, "" and strings made only of whitespace such as " \t\n" all count as blank. The loop
     * stops at the first non-whitespace char.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        int length = text.length();
        if (length != 0) {
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean equalsNullSafe(String first, String second) {
        if (first == null) {
            return second == null;
        }
        return first.equals(second);
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    /**
     * Returns 40 lowercase hex chars for a non-blank input, taken from the 20-byte SHA-1 digest of
     * its UTF-8 bytes. Blank input and any exception give null instead of a hash.
     */
    public static String sha1Hex(String text) {
        try {
            if (isBlank(text)) {
                return null;
            }
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.update(text.getBytes("UTF-8"));
            byte[] digest = sha1.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // For a Byte, %02x formats a negative value as if 256 had been added, so -1 prints
                // as "ff" and every byte prints exactly two chars.
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb.toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The output is Base64 of a 4-byte length prefix followed by the gzip stream of the UTF-8
     * text. URL_SAFE uses '-' and '_' instead of '+' and '/'. Without NO_WRAP, Android's Base64
     * also breaks long output into lines.
     */
    public static String gzipBase64(String text) {
        try {
            // The prefix holds text.length(), which counts UTF-16 chars, not UTF-8 bytes, stored
            // little-endian. For "abc" the prefix bytes are 03 00 00 00.
            byte[] lengthPrefix = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(text.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(text.length());
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(text.getBytes("UTF-8"));
            gzipOutputStream.close();
            byteArrayOutputStream.close();
            // The gzip stream is complete only after close() at 146, so the copy into the result
            // array has to come after it.
            byte[] result = new byte[byteArrayOutputStream.toByteArray().length + 4];
            System.arraycopy(lengthPrefix, 0, result, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, result, 4, byteArrayOutputStream.toByteArray().length);
            // Any failure, including null text, returns "".
            return Base64.encodeToString(result, Base64.URL_SAFE);
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Maps a JSSE protocol name to a TlsVersion. An unknown name is passed to ErrorReporter and
     * null is returned, and a null name throws at hashCode().
     */
    public static TlsVersion parseTlsVersion(String javaName) {
        int index = -1;
        // Each case is the hashCode of one accepted name, and the equals check inside confirms the
        // match. A colliding string therefore leaves index at -1.
        switch (javaName.hashCode()) {
            case -503070503:
                if (javaName.equals("TLSv1.1")) {
                    index = 1;
                    break;
                }
                break;
            case -503070502:
                if (javaName.equals("TLSv1.2")) {
                    index = 2;
                    break;
                }
                break;
            case -503070501:
                if (javaName.equals("TLSv1.3")) {
                    index = 3;
                    break;
                }
                break;
            case 79201641:
                if (javaName.equals("SSLv3")) {
                    index = 4;
                    break;
                }
                break;
            case 79923350:
                if (javaName.equals("TLSv1")) {
                    index = 0;
                    break;
                }
                break;
        }
        if (index == 0) {
            return TlsVersion.TLS_1_0;
        }
        if (index == 1) {
            return TlsVersion.TLS_1_1;
        }
        if (index == 2) {
            return TlsVersion.TLS_1_2;
        }
        if (index == 3) {
            return TlsVersion.TLS_1_3;
        }
        if (index == 4) {
            return TlsVersion.SSL_3_0;
        }
        ErrorReporter.report(StringFormatter.format("Unexpected TLS version: ", javaName));
        return null;
    }

    /**
     * Renders a vector resource at its intrinsic size into a new ARGB_8888 bitmap.
     * Bitmap.createBitmap throws if the drawable reports a width or height of zero or less.
     */
    public static Bitmap drawableToBitmap(Context context, int resId) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), resId, null);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Without bounds the drawable would draw into an empty rectangle and leave the bitmap
        // transparent.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Does nothing for an empty list. Otherwise it throws whatever EnumUtils.unexpectedElement
     * builds from the iterator, which still points at the first element.
     */
    public static void ensureEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw EnumUtils.unexpectedElement(it);
        }
    }

    /**
     * Copies the source file into the target file and then deletes the source; a failed copy
     * keeps the source.
     */
    public static void copyFile(File source, File target) {
        // try-with-resources closes both channels whether or not the transfer succeeds. The delete
        // at 236 runs before they close, and only after transferFrom returns without throwing.
        try (FileChannel sourceChannel = new FileInputStream(source).getChannel();
             FileChannel targetChannel = new FileOutputStream(target).getChannel()) {
            targetChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
            source.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static CacheControl parseCacheControl(Headers headers) {
        int size = headers.size();
        boolean canUseHeaderValue = true;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        for (int i = 0; i < size; i++) {
            String name = headers.name(i);
            String value = headers.value(i);
            if (HeaderUtil.equalsName(name, "Cache-Control")) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else if (HeaderUtil.equalsName(name, "Pragma")) {
                canUseHeaderValue = false;
            } else {
                continue;
            }
            int pos = 0;
            while (pos < value.length()) {
                int tokenStart = pos;
                int length = value.length();
                // Scans forward to the next '=', ',' or ';', or to the end of the value. The text
                // scanned so far, trimmed, is the directive name.
                while (true) {
                    if (pos >= length) {
                        pos = value.length();
                        break;
                    }
                    if (StringExtensions.contains("=,;", value.charAt(pos))) {
                        break;
                    }
                    pos++;
                }
                String directive = StringExtensions.trim(value.substring(tokenStart, pos)).toString();
                String parameter;
                // Worked through "no-cache, max-age=60": the first token stops at ',' (index 8),
                // so the else branch runs and no-cache gets no parameter. The second token stops
                // at '=' (index 17), so this branch reads "60" from index 18 to the end.
                if (pos != value.length() && value.charAt(pos) != ',' && value.charAt(pos) != ';') {
                    // skip '=' and any following spaces or tabs
                    pos++;
                    while (pos < value.length() && (value.charAt(pos) == ' ' || value.charAt(pos) == '\t')) {
                        pos++;
                    }
                    // A quoted parameter runs up to the next '"' and may contain ',' or ';'. pos
                    // then moves past the closing quote.
                    if (pos < value.length() && value.charAt(pos) == '\"') {
                        pos++;
                        int closingQuote = StringExtensions.indexOf(value, '\"', pos, 4);
                        parameter = value.substring(pos, closingQuote);
                        pos = closingQuote + 1;
                    } else {
                        // An unquoted parameter runs to the next ',' or ';' and is trimmed, so
                        // "max-age = 60 ;" yields "60".
                        int parameterStart = pos;
                        int valueLength = value.length();
                        while (true) {
                            if (pos >= valueLength) {
                                pos = value.length();
                                break;
                            }
                            if (StringExtensions.contains(",;", value.charAt(pos))) {
                                break;
                            }
                            pos++;
                        }
                        parameter = StringExtensions.trim(value.substring(parameterStart, pos)).toString();
                    }
                } else {
                    // Moves past the ',' or ';' that ended the directive, or past the end when the
                    // directive closed the string. Either way the outer loop then stops or starts
                    // the next token.
                    pos++;
                    parameter = null;
                }
                if ("no-cache".equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if ("no-store".equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if ("max-age".equalsIgnoreCase(directive)) {
                    // The numeric directives pass their parameter to CertificateUtils.parseSeconds
                    // together with a fallback. max-stale alone uses Integer.MAX_VALUE as the
                    // fallback, and the others use -1, which is also the value when the directive
                    // never appears.
                    maxAgeSeconds = CertificateUtils.parseSeconds(-1, parameter);
                } else if ("s-maxage".equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = CertificateUtils.parseSeconds(-1, parameter);
                } else if ("private".equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if ("public".equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if ("max-stale".equalsIgnoreCase(directive)) {
                    maxStaleSeconds = CertificateUtils.parseSeconds(Integer.MAX_VALUE, parameter);
                } else if ("min-fresh".equalsIgnoreCase(directive)) {
                    minFreshSeconds = CertificateUtils.parseSeconds(-1, parameter);
                } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if ("no-transform".equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if ("immutable".equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }
        // Unknown directives are skipped silently, and the header text is passed on only in the
        // single-header case described at 244.
        String cacheHeader = canUseHeaderValue ? headerValue : null;
        return new CacheControl(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, cacheHeader);
    }

    /**
     * Copies the text with each emoji sequence replaced by one copy of replacement. It first
     * splits the text into code points, then scans them and recognizes keycap triples, flag pairs,
     * and single emoji optionally followed by a modifier.
     */
    public static String replaceEmojiSequences(String text, String replacement) {
        StringBuilder builder = new StringBuilder();
        char[] chars = text.toCharArray();
        int length = chars.length;
        ArrayList<Integer> codePoints = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Joins a high surrogate with the following char into one code point. For example,
            // D83D DE00 gives (0xD83D-0xD800)*1024 + 0x10000 + (0xDE00-0xDC00) = 128512. A high
            // surrogate at the very end stays as a single unit.
            int codePoint = chars[i];
            if (codePoint >= Character.MIN_HIGH_SURROGATE && codePoint <= Character.MAX_HIGH_SURROGATE) {
                int next = i + 1;
                if (next < length) {
                    codePoint = (codePoint - Character.MIN_HIGH_SURROGATE) * 1024
                            + Character.MIN_SUPPLEMENTARY_CODE_POINT + chars[next] - Character.MIN_LOW_SURROGATE;
                    i = next;
                }
            }
            codePoints.add(Integer.valueOf(codePoint));
        }
        // previousWasEmoji and afterJoiner decide whether a new emoji starts a sequence that needs
        // a replacement or continues the current one.
        boolean previousWasEmoji = false;
        boolean afterJoiner = false;
        for (int i = 0; i < codePoints.size(); i++) {
            int codePoint = codePoints.get(i);
            // The joiner itself is never copied to the output, even between non-emoji characters,
            // and it leaves previousWasEmoji unchanged.
            if (codePoint == 8205) {
                // zero-width joiner: the following emoji belongs to the current sequence
                afterJoiner = true;
            } else {
                // The keycap check needs two more code points after i. The later checks reuse next
                // as i + 1.
                int next = i + 2;
                boolean isEmoji;
                emojiCheck: {
                    if (next < codePoints.size()) {
                        int first = codePoints.get(i);
                        int second = codePoints.get(i + 1);
                        int third = codePoints.get(next);
                        // All three code points are consumed when the listed first code points are
                        // followed by 65039 and then 8419. The loop's i++ then moves past the
                        // whole triple.
                        if (second == 65039 && third == 8419
                                && (first == 35 || first == 42 || 48 <= first && first <= 57)) {
                            // keycap sequence
                            i = next;
                            isEmoji = true;
                            break emojiCheck;
                        }
                    }
                    next = i + 1;
                    if (next < codePoints.size()) {
                        int first = codePoints.get(i);
                        int second = codePoints.get(next);
                        if (127462 <= first && first <= 127487 && 127462 <= second && second <= 127487) {
                            // pair of regional indicators (flag)
                            i = next;
                            isEmoji = true;
                            break emojiCheck;
                        }
                    }
                    // The condition is true only for code points outside every listed single value
                    // and inclusive range. Such code points are copied through unchanged, and
                    // anything inside counts as an emoji.
                    if (codePoint != 169 && codePoint != 174 && codePoint != 8252 && codePoint != 8265 && codePoint != 8482
                            && codePoint != 8505 && (8596 > codePoint || codePoint > 8601)
                            && (8617 > codePoint || codePoint > 8618) && (8986 > codePoint || codePoint > 8987)
                            && codePoint != 9000 && codePoint != 9167 && (9193 > codePoint || codePoint > 9203)
                            && (9208 > codePoint || codePoint > 9210) && codePoint != 9410
                            && (9642 > codePoint || codePoint > 9643) && codePoint != 9654 && codePoint != 9664
                            && (9723 > codePoint || codePoint > 9732) && (9742 > codePoint || codePoint > 9752)
                            && (9757 > codePoint || codePoint > 9766) && codePoint != 9770
                            && (9774 > codePoint || codePoint > 9775) && (9784 > codePoint || codePoint > 9786)
                            && (9792 > codePoint || codePoint > 9794) && (9800 > codePoint || codePoint > 9811)
                            && (9823 > codePoint || codePoint > 9832) && (9851 > codePoint || codePoint > 9855)
                            && (9874 > codePoint || codePoint > 9884) && (9888 > codePoint || codePoint > 9889)
                            && (9895 > codePoint || codePoint > 9899) && (9904 > codePoint || codePoint > 9905)
                            && (9917 > codePoint || codePoint > 9918) && (9924 > codePoint || codePoint > 9928)
                            && (9934 > codePoint || codePoint > 9940) && (9961 > codePoint || codePoint > 9962)
                            && (9968 > codePoint || codePoint > 9981) && (9986 > codePoint || codePoint > 10006)
                            && codePoint != 10013 && codePoint != 10017 && codePoint != 10024
                            && (10035 > codePoint || codePoint > 10036) && (10052 > codePoint || codePoint > 10055)
                            && (10060 > codePoint || codePoint > 10062) && (10067 > codePoint || codePoint > 10071)
                            && (10083 > codePoint || codePoint > 10084) && (10133 > codePoint || codePoint > 10135)
                            && codePoint != 10145 && codePoint != 10160 && codePoint != 10175
                            && (10548 > codePoint || codePoint > 10549) && (11013 > codePoint || codePoint > 11015)
                            && (11035 > codePoint || codePoint > 11036) && codePoint != 11088 && codePoint != 11093
                            && codePoint != 12336 && codePoint != 12349 && (12951 > codePoint || codePoint > 12953)
                            && codePoint != 126980 && codePoint != 127183 && (127344 > codePoint || codePoint > 127386)
                            && (127489 > codePoint || codePoint > 127490) && codePoint != 127514
                            && (127535 > codePoint || codePoint > 127546) && (127568 > codePoint || codePoint > 127569)
                            && (127744 > codePoint || codePoint > 128591) && (128640 > codePoint || codePoint > 128764)
                            && (128992 > codePoint || codePoint > 129008) && (129292 > codePoint || codePoint > 129535)
                            && (129648 > codePoint || codePoint > 129784)) {
                        isEmoji = false;
                    } else {
                        // A single emoji also consumes one following modifier, so emoji + 127995
                        // produces one replacement rather than a replacement plus the raw
                        // modifier.
                        if (next < codePoints.size()) {
                            int modifier = codePoints.get(next);
                            // skin tone modifier or variation selector
                            if (127995 <= modifier && modifier <= 127999 || codePoints.get(next).intValue() == 65039) {
                                i = next;
                            }
                        }
                        isEmoji = true;
                    }
                }
                if (isEmoji) {
                    // Only an emoji that directly follows an emoji plus a joiner is dropped. With
                    // replacement "*", emoji ZWJ emoji gives "*", while "a" then an emoji gives
                    // "a*".
                    if (!previousWasEmoji || !afterJoiner) {
                        builder.append(replacement);
                    }
                } else {
                    builder.appendCodePoint(codePoint);
                }
                // Reset after every non-joiner code point, so a joiner counts only when it sits
                // right before the next code point.
                afterJoiner = false;
                previousWasEmoji = isEmoji;
            }
        }
        return builder.toString();
    }

    /**
     * Installs three elevation states on the app bar. StateListAnimator runs the first spec that
     * matches the current drawable state, so the order of the addState calls decides the result.
     */
    public static void setElevationAnimator(AppBarLayout appBarLayout, float elevation) {
        int animDuration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // Entries in a state spec must all be present for a match, except negative entries, which
        // must be absent. This spec is the enabled-and-liftable case with one condition more.
        int[] liftableStates = {android.R.attr.state_enabled, R.attr.state_liftable, -2130969678};
        long duration = animDuration;
        stateListAnimator.addState(liftableStates, ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0f).setDuration(duration));
        // Any other enabled state animates to the requested elevation.
        stateListAnimator.addState(new int[]{android.R.attr.state_enabled}, ObjectAnimator.ofFloat(appBarLayout, "elevation", elevation).setDuration(duration));
        // An empty spec matches every state, so a disabled bar drops to elevation 0 with no
        // animation.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", 0.0f).setDuration(0L));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * Returns silently when context is null. heading goes into a bold, centered, 20sp TextView
     * with 20dp of top and bottom padding used as the custom view, and title becomes the dialog
     * message.
     */
    public static void showConfirmDialog(Context context, String heading, String title, String positiveText, DialogInterface.OnClickListener positiveListener, String negativeText, DialogInterface.OnClickListener negativeListener, String neutralText, DialogInterface.OnClickListener neutralListener) {
        if (context == null) {
            return;
        }
        TextView textView = new TextView(context);
        textView.setText(heading);
        textView.setPadding(0, ArApp.dpToPx(20.0f), 0, ArApp.dpToPx(20.0f));
        textView.setGravity(Gravity.CENTER);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(20.0f);
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        DialogParams dialogParams = (DialogParams) builder.params;
        dialogParams.customView = textView;
        dialogParams.message = title;
        dialogParams.positiveButtonText = positiveText;
        dialogParams.positiveButtonListener = positiveListener;
        dialogParams.negativeButtonText = negativeText;
        dialogParams.negativeButtonListener = negativeListener;
        dialogParams.neutralButtonText = neutralText;
        dialogParams.neutralButtonListener = neutralListener;
        builder.create().show();
    }

    /**
     * A scale of zero or less returns the same bitmap object untouched. Otherwise a new filtered
     * bitmap scaled on both axes is returned, so a 100x50 bitmap at 0.5 becomes 50x25.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        if (scale <= 0.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Mode 2 and any mode other than 3 go through doRequest; mode 2 passes a null ErrorLogger to
     * it. Mode 3 bypasses the framing and encryption of doRequest entirely.
     */
    public HttpResponse sendRequest(ErrorLogger errorLogger, Context context, String data) throws IOException, JSONException {
        switch (this.mode) {
            case 2:
                return doRequest(null, context, data, "https://mcgw.alipay.com/sdklog.do", true);
            case 3: {
                // The mode 3 body is the UTF-8 log data gzipped, sent with a fixed set of
                // identification headers and Content-Encoding "Gzip".
                byte[] body = AnalyticsLogger.gzip(data.getBytes(Charset.forName("UTF-8")));
                HashMap headers = new HashMap<>();
                headers.put("utdId", SdkContext.getInstance().getUtdid());
                headers.put("logHeader", "RAW");
                headers.put("bizCode", "alipaysdk");
                headers.put("productId", "alipaysdk_android");
                headers.put("Content-Encoding", "Gzip");
                headers.put("productVersion", "15.7.5");
                HttpResponse httpResponse = PayHttpClient.execute(context, new HttpRequest("https://loggw-exsdk.alipay.com/loggw/logUpload.do", headers, body));
                if (httpResponse == null) {
                    throw new RuntimeException("Response is null");
                }
                // The reply is gunzipped only when its msp-gzip header parses as true. A decoding
                // failure is logged and returns null instead of throwing.
                boolean gzipped = isGzipResponse(httpResponse);
                String responseText;
                try {
                    byte[] responseBody = (byte[]) httpResponse.body;
                    byte[] plain = gzipped ? AnalyticsLogger.gunzip(responseBody) : responseBody;
                    responseText = new String(plain, Charset.forName("UTF-8"));
                } catch (Exception e) {
                    PrefsHelper.logThrowable(e);
                    return null;
                }
                // Mode 3 replies have no framed header part, so "" fills the header slot and the
                // decoded text is the body.
                return new HttpResponse("", 15, responseText);
            }
            default:
                return doRequest(errorLogger, context, data, "https://mobilegw.alipay.com/mgw.htm", true);
        }
    }

    /**
     * Steps in order: pick a JSON header and body by mode, gzip the body, RSA-encrypt a fresh
     * session key, encrypt the body with that key, frame the three parts, post them, then unframe
     * and decrypt the reply with the same session key. retryOnNewKey allows at most one resend.
     */
    public HttpResponse doRequest(ErrorLogger errorLogger, Context context, String data, String url, boolean retryOnNewKey) throws JSONException {
        // The key is new for every call, including the resend, and serves for both encrypting the
        // request body and decrypting the reply body.
        String sessionKey = CommonUtil.randomString(24);
        String requestHeader;
        // Mode 2 sends a log API header with log_v in params. Every other mode sends device and
        // API identifiers with empty params, and mode 1 differs from the rest only in its
        // api_version.
        switch (this.mode) {
            case 2: {
                HashMap fields = new HashMap<>();
                fields.put("api_name", "/sdk/log");
                fields.put("api_version", "1.0.0");
                HashMap params = new HashMap<>();
                params.put("log_v", "1.0");
                requestHeader = buildRequestJson(fields, params);
                break;
            }
            default: {
                HashMap fields = new HashMap<>();
                fields.put("device", Build.MODEL);
                fields.put("namespace", "com.alipay.mobilecashier");
                fields.put("api_name", "com.alipay.mcpay");
                String apiVersion;
                switch (this.mode) {
                    case 1:
                        apiVersion = "5.0.0";
                        break;
                    default:
                        apiVersion = "4.9.0";
                        break;
                }
                fields.put("api_version", apiVersion);
                requestHeader = buildRequestJson(fields, new HashMap<>());
                break;
            }
        }
        JSONObject action;
        // Modes 2 and 3 have no action object, because their body is the caller's data unchanged.
        switch (this.mode) {
            case 0:
                action = buildActionJson("cashier", "main");
                break;
            case 1:
                action = buildActionJson("sdkConfig", "obtain");
                break;
            case 2:
            case 3:
                action = null;
                break;
            default:
                action = buildActionJson("cashier", "main");
                break;
        }
        String requestBody;
        switch (this.mode) {
            case 2:
            case 3:
                requestBody = data;
                break;
            default: {
                SdkContext sdkContext = SdkContext.getInstance();
                ClientInfo clientInfo = ClientInfo.create(sdkContext.context);
                // The merge copies every key of each non-null object in order, which for now only
                // carries the "action" key into the body.
                JSONObject[] parts = {new JSONObject(), action};
                JSONObject merged = new JSONObject();
                try {
                    for (JSONObject part : parts) {
                        if (part != null) {
                            Iterator<String> keys = part.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                merged.put(key, part.get(key));
                            }
                        }
                    }
                } catch (JSONException e) {
                    PrefsHelper.logThrowable(e);
                }
                // A failure while adding a field is recorded and logged, and the body is still
                // sent with the keys added before it.
                try {
                    merged.put("external_info", data);
                    merged.put("tid", clientInfo.tid);
                    merged.put("user_agent", DeviceInfoUtil.getInstance().getUserAgent(errorLogger, clientInfo));
                    merged.put("has_alipay", CommonUtil.isAppInstalled(errorLogger, sdkContext.context, ConfigKeys.ALIPAY_PACKAGES));
                    Context appContext = sdkContext.context;
                    boolean hasMspApp;
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, which is mapped to false.
                    try {
                        hasMspApp = appContext.getPackageManager().getPackageInfo("com.alipay.android.app", PackageManager.GET_META_DATA) != null;
                    } catch (PackageManager.NameNotFoundException e) {
                        hasMspApp = false;
                    }
                    merged.put("has_msp_app", hasMspApp);
                    merged.put("app_key", "YOUR_APP_KEY");
                    merged.put("utdid", sdkContext.getUtdid());
                    merged.put("new_client_key", clientInfo.clientKey);
                    merged.put("pa", DeviceInfoUtil.getPa(sdkContext.context));
                } catch (Throwable e) {
                    AnalyticsLogger.recordError(errorLogger, "biz", "BodyErr", e);
                    PrefsHelper.logThrowable(e);
                }
                requestBody = merged.toString();
                break;
            }
        }
        // This first header map serves only to read "iSr"; the request itself uses the map rebuilt
        // at 703 with the real gzip flag.
        HashMap baseHeaders = this.buildHeaders(false, data);
        String isr = (String) baseHeaders.get("iSr");
        byte[] headerBytes = requestHeader.getBytes();
        byte[] bodyBytes = requestBody.getBytes();
        boolean gzipped;
        try {
            // If gzip fails, the raw body bytes are sent and msp-gzip is reported as "false".
            bodyBytes = AnalyticsLogger.gzip(bodyBytes);
            gzipped = true;
        } catch (Exception e) {
            gzipped = false;
        }
        // the session key is encrypted with the server's RSA public key, block by block
        String publicKey = SdkKeys.publicKey;
        byte[] encryptedKey;
        ByteArrayOutputStream keyStream = null;
        try {
            byte[] keyBytes = Base64Coder.decode(publicKey);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            PublicKey rsaKey = KeyFactory.getInstance("RSA").generatePublic(spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaKey);
            byte[] plainKey = sessionKey.getBytes("UTF-8");
            int blockSize = cipher.getBlockSize();
            keyStream = new ByteArrayOutputStream();
            // RSA/PKCS1 encrypts at most one block per doFinal call, so the key bytes are
            // encrypted in blockSize chunks whose ciphertexts are concatenated. The last chunk may
            // be shorter.
            for (int i = 0; i < plainKey.length; i += blockSize) {
                keyStream.write(cipher.doFinal(plainKey, i, plainKey.length - i < blockSize ? plainKey.length - i : blockSize));
            }
            encryptedKey = keyStream.toByteArray();
        } catch (Exception e) {
            PrefsHelper.logThrowable(e);
            encryptedKey = null;
        } finally {
            if (keyStream != null) {
                try {
                    keyStream.close();
                } catch (IOException e) {
                    PrefsHelper.logThrowable(e);
                }
            }
        }
        // The parts are sent in a fixed order: JSON header, encrypted session key, encrypted body.
        byte[][] parts = {headerBytes, encryptedKey, CryptoUtil.encrypt(sessionKey, isr, bodyBytes)};
        byte[] payload;
        ByteArrayOutputStream payloadStream = null;
        DataOutputStream dataStream = null;
        try {
            payloadStream = new ByteArrayOutputStream();
            dataStream = new DataOutputStream(payloadStream);
            for (int i = 0; i < 3; i++) {
                byte[] part = parts[i];
                // every part is prefixed with its length as five ASCII decimal digits
                dataStream.write(String.format(Locale.ROOT, "%05d", part.length).getBytes());
                dataStream.write(part);
            }
            dataStream.flush();
            payload = payloadStream.toByteArray();
        } catch (Exception e) {
            PrefsHelper.logThrowable(e);
            payload = null;
        } finally {
            if (payloadStream != null) {
                try {
                    payloadStream.close();
                } catch (Exception ignored) {
                }
            }
            if (dataStream != null) {
                try {
                    dataStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Rebuilt so msp-gzip tells the server whether the body at 637 was actually gzipped.
        HashMap requestHeaders = this.buildHeaders(gzipped, data);
        HttpResponse httpResponse = PayHttpClient.execute(context, new HttpRequest(url, requestHeaders, payload));
        if (httpResponse == null) {
            throw new RuntimeException("Response is null.");
        }
        // The reply body is decrypted first and gunzipped only afterwards, the reverse of how the
        // request body was prepared.
        boolean isGzipResponse = isGzipResponse(httpResponse);
        byte[] responseBytes = (byte[]) httpResponse.body;
        String responseIsr = (String) baseHeaders.get("iSr");
        String responseHeader = null;
        String responseText;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(responseBytes);
            byte[] headerLength = new byte[5];
            byteArrayInputStream.read(headerLength);
            // The reply mirrors the request framing: 5 ASCII digits, then the header JSON, then 5
            // digits and the encrypted body. A non-numeric prefix throws NumberFormatException and
            // is handled by the catch at 733.
            byte[] headerPart = new byte[Integer.parseInt(new String(headerLength))];
            byteArrayInputStream.read(headerPart);
            responseHeader = new String(headerPart);
            byte[] bodyLength = new byte[5];
            byteArrayInputStream.read(bodyLength);
            int bodySize = Integer.parseInt(new String(bodyLength));
            // A zero body length leaves responseText null while keeping the header.
            if (bodySize > 0) {
                byte[] encryptedBody = new byte[bodySize];
                byteArrayInputStream.read(encryptedBody);
                byte[] decrypted = CryptoUtil.decrypt(sessionKey, responseIsr, encryptedBody);
                byte[] plain = isGzipResponse ? AnalyticsLogger.gunzip(decrypted) : decrypted;
                responseText = new String(plain);
            } else {
                responseText = null;
            }
        } catch (Exception e) {
            PrefsHelper.logThrowable(e);
            responseText = null;
        } finally {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Exception ignored) {
                }
            }
        }
        HttpResponse result;
        // A null result means neither a header nor a body could be read. Otherwise the header JSON
        // string sits in result.headers and the text in the body.
        if (responseHeader == null && responseText == null) {
            result = null;
        } else {
            result = new HttpResponse(responseHeader, 15, responseText);
        }
        if (result != null) {
            String headerJson = (String) result.headers;
            if (!TextUtils.isEmpty(headerJson)) {
                try {
                    JSONObject dataJson = new JSONObject(headerJson).getJSONObject("data");
                    if (!dataJson.has("params")) {
                        return result;
                    }
                    // A non-empty data.params.public_key in the reply header is stored through
                    // DeviceInfoUtil.savePublicKey before any resend.
                    String newPublicKey = dataJson.getJSONObject("params").optString("public_key", null);
                    if (TextUtils.isEmpty(newPublicKey)) {
                        return result;
                    }
                    DeviceInfoUtil.savePublicKey(newPublicKey);
                    // The resend at 771 passes false, so a second new key is stored but never
                    // triggers a third request.
                    if (!retryOnNewKey) {
                        return result;
                    }
                } catch (JSONException e) {
                    PrefsHelper.logThrowable(e);
                    return result;
                }
                // the server sent a new public key: send the request once more with it
                result = doRequest(errorLogger, context, data, url, false);
            }
        }
        return result;
    }

    /**
     * The gzip flag becomes the msp-gzip value in modes other than 3. Mode 3 returns an empty map.
     */
    public HashMap buildHeaders(boolean gzip, String data) {
        switch (this.mode) {
            case 2: {
                HashMap headers = new HashMap<>();
                headers.put("msp-gzip", String.valueOf(gzip));
                headers.put("content-type", "application/octet-stream");
                headers.put("des-mode", "CBC");
                return headers;
            }
            case 3:
                return new HashMap<>();
            default: {
                HashMap headers = new HashMap<>();
                headers.put("msp-gzip", String.valueOf(gzip));
                headers.put("Operation-Type", "alipay.msp.cashier.dispatch.bytes");
                headers.put("content-type", "application/octet-stream");
                headers.put("Version", "2.0");
                headers.put("AppId", "TAOBAO");
                String mspParam = "";
                if (!TextUtils.isEmpty(data)) {
                    // An input made only of separators such as "&&" splits into zero pairs, so
                    // Msp-Param stays "".
                    String[] pairs = data.split("&");
                    if (pairs.length != 0) {
                        String bizType = null;
                        String bizNo = null;
                        String tradeNo = null;
                        String appUserId = null;
                        // Matching uses contains, so any pair whose text includes a key name
                        // counts. Each slot keeps the first non-empty value from
                        // CommonUtil.extractParam, and a pair that yields an empty value leaves
                        // the slot open for later pairs.
                        for (String pair : pairs) {
                            if (TextUtils.isEmpty(bizType)) {
                                bizType = pair.contains("biz_type") ? CommonUtil.extractParam(pair) : null;
                            }
                            if (TextUtils.isEmpty(bizNo)) {
                                bizNo = pair.contains("biz_no") ? CommonUtil.extractParam(pair) : null;
                            }
                            if (TextUtils.isEmpty(tradeNo)) {
                                // Pairs starting with out_trade_no are skipped, because they also
                                // contain "trade_no".
                                tradeNo = (!pair.contains("trade_no") || pair.startsWith("out_trade_no")) ? null : CommonUtil.extractParam(pair);
                            }
                            if (TextUtils.isEmpty(appUserId)) {
                                appUserId = pair.contains("app_userid") ? CommonUtil.extractParam(pair) : null;
                            }
                        }
                        // The output order is fixed (biz_type, biz_no, trade_no, app_userid)
                        // whatever the input order, for example "biz_type=X;trade_no=Y".
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(bizType)) {
                            sb.append("biz_type=" + bizType + ";");
                        }
                        if (!TextUtils.isEmpty(bizNo)) {
                            sb.append("biz_no=" + bizNo + ";");
                        }
                        if (!TextUtils.isEmpty(tradeNo)) {
                            sb.append("trade_no=" + tradeNo + ";");
                        }
                        if (!TextUtils.isEmpty(appUserId)) {
                            sb.append("app_userid=" + appUserId + ";");
                        }
                        String joined = sb.toString();
                        // Drops the final ';'. When nothing matched, joined is "" and stays
                        // unchanged.
                        mspParam = joined.endsWith(";") ? joined.substring(0, joined.length() - 1) : joined;
                    }
                }
                headers.put("Msp-Param", mspParam);
                headers.put("des-mode", "CBC");
                return headers;
            }
        }
    }
}
