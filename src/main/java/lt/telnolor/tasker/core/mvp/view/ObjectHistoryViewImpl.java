/*
 * Android view that shows history entries in a RecyclerView inside a SwipeRefreshLayout, with a
 * header above the list and a text that replaces it for empty or error states. Construction runs
 * inflateLayout, which injects a HistoryPresenter, finds the child views and wires the adapter.
 * The presenter is given this view on attach and null on detach. Callers start a load with
 * loadHistory, the presenter answers through the show methods, and tapping an entry opens its
 * summary URL when it has one.
 */
package lt.telnolor.tasker.core.mvp.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import javax.inject.Inject;

import io.reactivex.Observable;
import java.util.Collections;
import java.util.List;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.history.HistoryPresenter;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryAdapter;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.ViewUtils;
import lt.telnolor.tasker.demo.R;

public class ObjectHistoryViewImpl extends BaseLayoutView implements ObjectHistoryView {

    private static final String TAG = ObjectHistoryViewImpl.class.getSimpleName();
    /**
     * Set by the members injector in inflateLayout. It stays null in the layout editor, where
     * injection is skipped.
     */
    @Inject
    HistoryPresenter presenter;
    /**
     * This field and the view fields below are assigned in inflateLayout, which runs from the
     * superclass constructor. Giving them initializers would reset them after that call.
     */
    private ObjectHistoryAdapter adapter;

    private TextView emptyText;
    private View header;
    private SwipeRefreshLayout swipeLayout;

    private SummaryLinkOpener summaryOpener;

    public ObjectHistoryViewImpl(@NonNull Context context) {
        super(context);
    }

    public ObjectHistoryViewImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ObjectHistoryViewImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ObjectHistoryViewImpl(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private Observable<Object> unsupportedObservable() {
        throw new IllegalStateException("Rx2 is not supported by contracts sdk");
    }

    // Flips the refresh state twice, ending where it started
    private void toggleRefreshing() {
        swipeLayout.setRefreshing(!swipeLayout.isRefreshing());
        swipeLayout.setRefreshing(!swipeLayout.isRefreshing());
    }

    /**
     * Stops the spinner, hides the message text while keeping its space, and shows the header. The
     * list items must already have been set by the caller.
     */
    private void showContent() {
        swipeLayout.setRefreshing(false);
        emptyText.setVisibility(INVISIBLE);
        header.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by the empty and error states. It clears the list so that no entries show under the
     * message, stops the spinner, shows the text and removes the header from the layout with GONE.
     */
    private void showMessage(String message) {
        adapter.setItems(Collections.emptyList());
        swipeLayout.setRefreshing(false);
        emptyText.setVisibility(View.VISIBLE);
        emptyText.setText(message);
        header.setVisibility(View.GONE);
    }

    /**
     * Forwards the task identifier to the injected presenter. Results come back through
     * showHistory, showEmptyState or showError.
     */
    public void loadHistory(String taskGuid) {
        presenter.loadHistory(taskGuid);
    }

    @Override
    public Observable<Object> refreshEvents() {
        return unsupportedObservable().startWith((Object) null);
    }

    @Override
    public void showEmptyState() {
        showMessage(getContext().getString(lt.telnolor.tasker.demo.R.string.lbl_object_history_empty));
    }

    @Override
    public int getViewLayout() {
        return lt.telnolor.tasker.demo.R.layout.activity_content_object_history;
    }

    @Override
    public void inflateLayout() {
        super.inflateLayout();
        // Skipped in edit mode so that the layout preview renders without the app component, which
        // leaves presenter null there.
        if (!isInEditMode()) AppComponentFactory.getComponent(getContext()).inject(this);
        summaryOpener = new SummaryLinkOpener(getContext());
        emptyText = (TextView) findViewById(R.id.object_history_background_text);
        RecyclerView recycler = (RecyclerView) findViewById(R.id.object_history_recycler);
        header = findViewById(R.id.object_history_header);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.object_history_swipe_layout);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ObjectHistoryAdapter(getContext(), summaryOpener);
        recycler.setAdapter(adapter);
        // The spinner starts out on before any data arrives. showContent and showMessage are the
        // calls that turn it off.
        swipeLayout.setRefreshing(true);
        // Because toggleRefreshing restores whatever state it finds, the refreshing value after
        // this callback is the one it had when the callback ran.
        ViewUtils.runOnLayout(swipeLayout, () -> toggleRefreshing());
    }

    @Override
    public void showHistory(List<ObjectHistoryEntity> entityList) {
        // An empty list is shown as-is, with the header visible and no message. showEmptyState is
        // the path that shows the empty text.
        adapter.setItems(entityList);
        showContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hands this view to the presenter on attach. onDetachedFromWindow passes null, so
        // together the two calls bracket the time the view is in a window.
        presenter.setView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.setView(null);
    }

    @Override
    public void showError() {
        showMessage(getContext().getString(R.string.err_object_history_failure));
    }

    @Override
    public void showLoading() {
        // Only hides the message text. The spinner and the current list are left as they are.
        emptyText.setVisibility(INVISIBLE);
    }

    /**
     * Click listener handed to the adapter. Being static, it holds only the Context it is given
     * and no reference to the enclosing view.
     */
    private static class SummaryLinkOpener implements ObjectHistoryAdapter.OnItemClickListener {

        private Context context;

        public SummaryLinkOpener(Context context) {
            this.context = context;
        }

        @Override
        public void onItemClick(ObjectHistoryEntity item) {
            // Entries whose summary URL is null do nothing when tapped.
            if (item.getSummaryUrl() != null)
                AppUtils.openUrl(context, item.getSummaryUrl());
        }
    }
}
