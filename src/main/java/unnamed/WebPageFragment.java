package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Shows a page shipped in the app's assets, e.g. privacy.html. */
public final class WebPageFragment extends ToolbarFragment {
    public final String page;

    public WebPageFragment(String page) {
        this.page = page;
    }

    @Override
    public String getDefaultTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        WebView webView = new WebView(inflater.getContext());
        webView.loadUrl("file:///android_asset/" + page);
        return webView;
    }
}
