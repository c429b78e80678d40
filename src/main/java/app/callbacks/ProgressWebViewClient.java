/*
 * Shows the WebActivity's progress bar while a page loads and hides it when loading finishes,
 * running the WebViewClient defaults first.
 */
package app.callbacks;

import activity.WebActivity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ProgressWebViewClient extends WebViewClient {
    public final WebActivity webActivity;

    public ProgressWebViewClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webActivity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // INVISIBLE keeps the bar's layout space, so hiding it doesn't shift the page.
        webActivity.progressBar.setVisibility(View.INVISIBLE);
    }
}
