package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.util.Map;

/**
 * A request as RequestBuilder builds it: the URL, the method, the header lines and the body (null
 * for none). Merged with it, TintTypedArray: styled attributes (typedArray) read for a view.
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final HeaderList headers;
    public final FormContent body;

    public HttpRequest(String url, String method, HeaderList headers, FormContent body) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    /** The payment SDK's request (PayHttpClient): a POST of data with those headers. */
    public byte[] data;

    /** TintTypedArray: the TypedArray of obtain(); null for a request. */
    public TypedArray typedArray;

    /** TintTypedArray.obtainStyledAttributes. */
    public static HttpRequest obtain(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
        HttpRequest attributes = new HttpRequest(null, null, null, null);
        attributes.typedArray = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
        return attributes;
    }

    public Drawable getDrawable(int index) {
        return typedArray.getDrawable(index);
    }

    /** The drawable at index, or null when the attribute is not set. */
    public Drawable getDrawableIfPresent(int index) {
        return typedArray.hasValue(index) ? typedArray.getDrawable(index) : null;
    }

    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }

    public void recycle() {
        typedArray.recycle();
    }

    public HttpRequest(String url, Map<String, String> headerMap, byte[] data) {
        this(url, "POST", new HeaderList(), null);
        for (Map.Entry<String, String> header : headerMap.entrySet()) {
            headers.add(header.getKey(), header.getValue());
        }
        this.data = data;
    }
}
