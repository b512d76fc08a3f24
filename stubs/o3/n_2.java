// Stand-in for the consent SDK's form web view client: reports the loaded page to the form's load
// listener and takes the page's consent:// choice link.
package o3;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class n_2 extends WebViewClient {
    private final o_2 view;

    public n_2(o_2 view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        i_2 listener = view.b.i.getAndSet(null);
        if (listener != null) {
            listener.a(view.b);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!url.startsWith("consent:")) {
            return false;
        }
        view.b.c(3);
        return true;
    }
}
