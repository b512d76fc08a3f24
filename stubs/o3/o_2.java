// Stand-in for the consent SDK's form web view. Its inline page has nothing to fetch, so the page
// counts as loaded once the main looper runs.
package o3;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public final class o_2 extends WebView {
    public final j_2 b;
    private final Handler handler;

    public o_2(Context context, Handler handler, j_2 form) {
        super(context);
        this.handler = handler;
        this.b = form;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        handler.post(() -> getWebViewClient().onPageFinished(this, baseUrl));
    }

    // Sends an event to the page; the stand-in's page listens for none.
    public void a(String event, String args) {
    }
}
