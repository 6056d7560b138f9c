/*
 * Shows a web page in a WebView, using the URL and an optional header map passed as intent extras,
 * with a pull-to-refresh spinner that follows the page's load state. onCreate reads the extras,
 * installs the client, starts the load and turns the spinner on. The client's finish and error
 * callbacks turn it off, and onRefresh reloads the page. A scroll listener on the refresh layout's
 * view tree allows the pull gesture only while the WebView is at the top. The companion exposes
 * the extra keys so callers can build the intent.
 */
package lt.telnolor.tasker.core.ui.webview

import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.io.InputStream

import lt.telnolor.tasker.demo.R

import timber.log.Timber
class WebViewActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Looked up on first use, which must come after setContentView in onCreate.
     */
    private val webView: WebView by lazy { findViewById<WebView>(R.id.web_view) }

    private val swipeRefreshLayout: SwipeRefreshLayout by lazy {
        findViewById<SwipeRefreshLayout>(
            R.id.swipeContainer
        )
    }

    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val actionBar = supportActionBar!!
        // A missing URL extra becomes an empty string, which is used both as the title and as the
        // address to load.
        val url = intent.getStringExtra(URL_KEY) ?: ""
        // The header map is optional; null selects the plain loadUrl overload below.
        val headers = intent.getSerializableExtra(HEADERS_KEY) as HashMap<String, String>?
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.title = url
        swipeRefreshLayout.setOnRefreshListener(this)

        // Installed before loading, so the first page's finish and error callbacks reach this
        // client.
        webView.webViewClient = webViewClient

        if (headers != null) {
            webView.loadUrl(url, headers)
        } else {
            webView.loadUrl(url)
        }
        // Set after the load starts and cleared by onPageFinished or one of the error callbacks.
        swipeRefreshLayout.isRefreshing = true
        configureSettings(webView.settings)

        // Pull-to-refresh is only allowed while the page is scrolled to the top
        swipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener(
            ViewTreeObserver.OnScrollChangedListener { updateRefreshEnabled() }.also { scrollListener = it }
        )
    }

    /**
     * The spinner shown by the swipe stays on until a client callback clears it when the reload
     * ends.
     */
    override fun onRefresh() {
        webView.reload()
    }

    val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            swipeRefreshLayout.isRefreshing = false
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            swipeRefreshLayout.isRefreshing = false

            // The errorCode and description getters of WebResourceError need API 23, so older
            // devices skip the log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Timber.e("status: ${error.errorCode} error: ${error.description}")
            }
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Reads the whole error response body into the log line; a null body logs as an empty
            // string.
            Timber.e("status: ${errorResponse.statusCode} ${errorResponse.data.readStream()}")
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun configureSettings(webSettings: WebSettings?) {
        // With null settings the page keeps the WebView defaults.
        if (webSettings == null) {
            return
        }
        with(webSettings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            allowFileAccess = true
            // Uses cached content even when it is stale, and goes to the network only on a cache
            // miss.
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // 8 × 1024 × 1024 = 8,388,608 bytes.
            setAppCacheMaxSize(8L * 1024 * 1024)
            setAppCachePath(cacheDir.path)
            setAppCacheEnabled(true)
        }
    }

    private fun updateRefreshEnabled() {
        // scrollY of 0 means the page is at its top, the only position where pulling should
        // refresh.
        swipeRefreshLayout.isEnabled = webView.scrollY == 0
    }

    private fun InputStream?.readStream(): String {
        // use closes the reader after reading; a null stream gives an empty string.
        return this?.bufferedReader()?.use { it.readText() } ?: ""
    }

    /**
     * The toolbar's up arrow acts the same as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /**
         * Gives callers the private key constants through getters.
         */
        val headersKey get() = HEADERS_KEY

        private const val URL_KEY = "KEY_URL"
        private const val HEADERS_KEY = "KEY_HEADERS"

        val url get() = URL_KEY
    }
}
