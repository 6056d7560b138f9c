/*
 * Puts the toolbar in as the action bar and sets up a WebView with JavaScript, DOM storage and a
 * plain WebViewClient. The manual page loads on the first start, or when saved state cannot be
 * restored. WebView history is written in onSaveInstanceState and read back in onCreate, so the
 * current page survives recreation. Back walks that history while up closes the screen at once.
 */
package lt.telnolor.tasker.core.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import lt.telnolor.tasker.demo.R;

/**
 * Shows the user manual web page (R.string.url_user_manual) in the same layout as WebViewActivity.
 * Links inside the manual open here too; back steps through the manual's pages before closing.
 */
public class UserManualActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.lbl_user_manual);
        }
        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // restoreState runs only with a bundle and returns null when it holds no WebView state, so
        // the page then loads fresh.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl(getString(R.string.url_user_manual));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by restoreState in onCreate.
        webView.saveState(outState);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen at once, without the page-by-page steps that back takes.
        finish();
        return true;
    }
}
