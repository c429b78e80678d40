package activity;

import app.callbacks.BaseActivity;
import app.callbacks.ProgressWebViewClient;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import ir.carser.app.R;

public class WebActivity extends BaseActivity {
    public ProgressBar progressBar;
    public String url = "";
    public WebView webView;

    @Override
    public final void onBackPressed() {
        // Back steps through pages visited inside the WebView before the activity itself closes.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_web);
        setupToolbar();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no "Title" key, the lookup uses an empty key instead.
            setPageTitle(extras.getString(!extras.containsKey("Title") ? "" : "Title"));
            if (extras.containsKey("URL")) {
                this.url = extras.getString("URL");
            } else {
                // finish() does not stop onCreate; the lines below still run with the current url.
                finish();
            }
        } else {
            finish();
        }
        this.webView = findViewById(R.id.webView);
        this.progressBar = findViewById(R.id.webProgressBar);
        // App and store links are handed to the system instead of the web view
        if (this.url.startsWith("carser:") || this.url.startsWith("tg:") || this.url.startsWith("bazaar:") || this.url.startsWith("market:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(this.url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device takes the link.
                e.printStackTrace();
            }
            finish();
        } else if (!this.url.startsWith("http")) {
            this.url = "http://" + this.url;
        }
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Together with the wide viewport setting, this makes the page start zoomed out to fit the
        // screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The client receives this activity, which holds the progress bar bound above.
        this.webView.setWebViewClient(new ProgressWebViewClient(this));
        this.webView.loadUrl(this.url);
    }
}
