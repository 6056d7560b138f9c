/*
 * Shows a web page in a dialog, loading a URL with extra request headers into a WebView inside a
 * pull-to-refresh layout with a close button. newInstance packs the URL, title, headers and
 * listener lookup keys into the arguments. onAttach uses them to find a result listener,
 * createContent builds the view and starts the load, and onDismiss reports the close to that
 * listener. The refresh spinner starts with the load and stops in the WebViewClient when a page
 * finishes or fails, and pull-to-refresh is enabled only while the page sits at the top.
 */
package lt.telnolor.tasker.core.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.base.Strings;

import java.util.HashMap;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class WebViewDialog extends BaseDialogFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the fragment tag in showDialog.
     */
    private static final String TAG = WebViewDialog.class.getSimpleName();
    public static final String ARG_URL = "KEY_URL";
    public static final String ARG_TITLE = "KEY_TITLE";
    public static final String ARG_HEADERS = "KEY_HEADERS";
    public static final String ARG_LISTENER_TAG = "KEY_LISTENER_TAG";
    public static final String ARG_LISTENER_FRAGMENT = "KEY_LISTENER_FRAGMENT";
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    public interface DialogResultListener {
        /**
         * Called when the dialog is closed, with the listener tag it was given.
         */
        void onDialogClosed(String tag);

        /**
         * Gets a tag that's set to dialog so the listener could use it
         */
        String getListenerTag();
    }

    /**
     * Stays null when no listener tag was given or no matching activity or fragment was found;
     * closing then reports nothing.
     */
    private DialogResultListener listener;
    /**
     * Use this factory method to create a new instance.
     *
     * @return A new instance of fragment WebViewDialog.
     */
    public static WebViewDialog newInstance(@org.jetbrains.annotations.NotNull HashMap<String,String> headers, @org.jetbrains.annotations.NotNull String url, @Nullable String title, @Nullable String resultTag, @Nullable String resultFragment) {
        // An empty url is refused before any Bundle is built; the headers are stored as a
        // Serializable HashMap and read back with that type in createContent.
        Preconditions.checkNotEmpty(url, "url was empty");
        WebViewDialog fragment = new WebViewDialog();
        Bundle args = new Bundle();

        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putSerializable(ARG_HEADERS, headers);
        args.putSerializable(ARG_LISTENER_TAG, resultTag);
        args.putSerializable(ARG_LISTENER_FRAGMENT, resultFragment);

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Constructs a dialog view
     */
    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_dialog_web_view,
                container, false);
        String title = getArguments().getString(ARG_TITLE);
        if (!Strings.isNullOrEmpty(title)) {
            setTitle2(title);
        }

        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        // Pull gestures call onRefresh, which reloads the page.
        refreshLayout.setOnRefreshListener(this);

        webView = rootView.findViewById(R.id.web_view);
        // A finished page, a network error and an HTTP error each clear the spinner, so a failed
        // load does not leave it spinning.
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                refreshLayout.setRefreshing(false);
            }
        };
        webView.setWebViewClient(client);
        HashMap<String, String> headers = (HashMap<String, String>) getArguments().getSerializable(ARG_HEADERS);

        webView.loadUrl(getArguments().getString(ARG_URL), headers);
        // The spinner starts after the load call, and the client callbacks above turn it off.
        refreshLayout.setRefreshing(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // The submit button is relabelled as close and uses the base class's cancel listener.
        final Button btn = (Button) rootView.findViewById(R.id.button_submit);
        btn.setText(R.string.act_close);
        btn.setOnClickListener(cancelClickListener);

        // Pull-to-refresh is only enabled while the page is scrolled to the top
        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // A scroll offset of 0 means the page is at the top; any other offset disables the
                // refresh layout, so scrolling up inside the page is not taken as a pull to
                // refresh.
                if (webView.getScrollY() == 0)
                    refreshLayout.setEnabled(true);
                else
                    refreshLayout.setEnabled(false);
            }
        };

        // Registered on the layout's ViewTreeObserver, which reports scroll changes of views in
        // its tree, the WebView included.
        refreshLayout.getViewTreeObserver().addOnScrollChangedListener(scrollListener);


        return rootView;
    }

    @Override
    protected void onBackKey() {
        // Back dismisses; onDismiss notifies the listener, once.
        dismissAllowingStateLoss();
    }

    /**
     * There is no input to check, so confirming is always allowed.
     */
    @Override
    protected boolean validate2() {
        return true;
    }

    @Override
    public void showDialog(FragmentManager manager) {
        // We display the dialog
        this.show(manager, TAG);
    }

    /**
     * Extras are ignored; returns this so calls can be chained.
     */
    @Override
    public BaseDialogFragment setExtra(Bundle extras) {

        return this;
    }

    /**
     * Reports the close to the listener, if one was found, with the tag from the arguments.
     */
    @Override
    protected void onConfirm2() {
        if (listener == null) { return ; }

        listener.onDialogClosed(getArguments().getString(ARG_LISTENER_TAG));

    }

    @Override
    protected void onAddMore() {

    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_WebViewDialog);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initDialog from the base class runs once the host activity exists.
        super.onActivityCreated(savedInstanceState);
        initDialog();

    }

    @Override
    public void onAttach(Activity activity) {
        // Lookup order: with no tag nothing is searched; the host activity wins if it implements
        // DialogResultListener and returns the same tag; otherwise the fragment named by
        // ARG_LISTENER_FRAGMENT is found by tag and used only if its tag matches too. E.g. tag "a"
        // with an activity answering "b" falls through to the fragment lookup.
        super.onAttach(activity);
        // Look up the result listener: the activity first, then the fragment with the given tag

        String tag = getArguments().getString(ARG_LISTENER_TAG);

        if (tag == null) { return; }


        String fragment = getArguments().getString(ARG_LISTENER_FRAGMENT);
        if (activity instanceof DialogResultListener) {
            //noinspection UnnecessaryLocalVariable
            DialogResultListener aListener = (DialogResultListener) activity;
            if (tag.equals(aListener.getListenerTag())) {
                listener = aListener;
                return;
            }
        }

        if (fragment == null) {
            return;
        }

        Fragment parent = activity.getFragmentManager().findFragmentByTag(fragment);
        if (parent instanceof DialogResultListener) {
            //noinspection UnnecessaryLocalVariable
            DialogResultListener aListener = (DialogResultListener) parent;
            if (tag.equals(aListener.getListenerTag())) {
                listener = aListener;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal handling runs first; then the listener found in onAttach, if any,
        // gets the argument tag.
        super.onDismiss(dialog);
        if (listener == null) { return ; }

        listener.onDialogClosed(getArguments().getString(ARG_LISTENER_TAG));
    }

    @Override
    public void onRefresh() {
        // Reloading stuff

        webView.reload();
    }
}
