/*
 * Loads object history for one guid into an ObjectHistoryView and reloads it on every refresh
 * event the view emits. loadHistory stores the guid and rebuilds the subscription through
 * onViewAttached. Each refresh event shows loading, then switchMap starts a fetch for the current
 * guid. The fetch registers a one-job list on the event bus, the job receives the Observable
 * emitter, and results are observed on the Android main thread. Non-empty lists are shown, empty
 * ones give the empty state and fetch errors show the error state, with every view call skipped
 * once the view is gone.
 */
package lt.telnolor.tasker.core.history;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import app.sync.events.SyncEventBus;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.dao.ObjectDao;
import lt.telnolor.tasker.core.mvp.view.ObjectHistoryView;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryEntity;
import lt.telnolor.tasker.core.objecthistory.ObjectHistoryFetcher;
import lt.telnolor.tasker.core.ui.commons.mvp.BasePresenter;

import org.jetbrains.annotations.NotNull;

@Deprecated
public class HistoryPresenterImpl extends BasePresenter<ObjectHistoryView> implements HistoryPresenter {

    private final Logger historyRepository;

    private final ObjectDao historyInteractor;

    /**
     * Built from the event bus passed to the constructor.
     */
    private final HistoryFetcher fetcher;
    /**
     * Read at fetch time rather than captured; null makes onViewAttached show the empty state
     * instead of subscribing.
     */
    private String guid;
    /**
     * The current refresh subscription, also held in disposables; onViewAttached removes it before
     * building a new one so refreshes never run twice.
     */
    private Disposable subscription;

    public HistoryPresenterImpl(Logger historyRepository, EventBus eventBus, ObjectDao historyInteractor) {
        this.historyRepository = historyRepository;
        this.historyInteractor = historyInteractor;

        fetcher = new RemoteHistoryFetcher(eventBus);
    }

    private void onLoadingStarted(Object o) throws Exception {
        showLoading();
    }

    private void onFetchError(Throwable throwable) throws Exception {
        showError();
    }

    /**
     * Fetch failures show the error state, then become an empty stream, so the refresh chain stays
     * subscribed and the next refresh event can try again.
     */
    private ObservableSource fetchHistory(Object o) throws Exception {
        return fetcher.fetch(guid).doOnError(throwable -> onFetchError(throwable)).onErrorResumeNext(Observable.empty());
    }


    @Override
    public void loadHistory(String guid) {
        // Reusing onViewAttached drops the old subscription and, when a view is attached,
        // resubscribes with the new guid.
        this.guid = guid;

        onViewAttached();
    }

    @Override
    protected void onViewAttached() {
        if (subscription != null) {
            // Removing disposes the previous subscription.
            disposables.remove(subscription);
            subscription = null;
        }

        // With no view the old subscription is still dropped above, and nothing new starts until
        // the view attaches.
        if (getView() == null) {
            return;
        }

        if (guid == null) {
            getView().showEmptyState();
            return;
        }


        // switchMap drops an in-flight fetch when a newer refresh arrives, so only the latest
        // result reaches the view. Each call disposes the previous subscription before subscribing again.
        getView().refreshEvents()
                .doOnNext(event -> onLoadingStarted(event))
                .switchMap(o -> fetchHistory(o))
                .subscribe(new Observer<List<ObjectHistoryEntity>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        subscription = disposable;
                        // Kept in disposables so that detaching the view disposes it.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<ObjectHistoryEntity> objectHistoryEntities) {
                        // An empty list shows the empty state rather than an empty history.
                        if (objectHistoryEntities.size() > 0) {
                            showHistory(objectHistoryEntities);
                        } else {
                            showEmpty();

                        }
                    }

                    // Fetch errors are already absorbed upstream, so this handles failures from
                    // the refresh stream itself, which end this subscription.
                    @Override
                    public void onError(Throwable throwable) {
                        showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The show helpers check for a view because results can arrive after the view detaches.
     */
    private void showHistory(List<ObjectHistoryEntity> objectHistoryEntityies) {
        ObjectHistoryView view = getView();
        if (view == null) {
            return;
        }
        view.showHistory(objectHistoryEntityies);
    }

    private void showError() {
        ObjectHistoryView view = getView();
        if (view == null) {
            return;
        }
        view.showError();
    }

    private void showLoading() {
        ObjectHistoryView view = getView();
        if (view == null) {
            return;
        }
        view.showLoading();
    }

    private void showEmpty() {
        ObjectHistoryView view = getView();
        if (view == null) {
            return;
        }
        view.showEmptyState();
    }

    interface HistoryFetcher {
        Observable<List<ObjectHistoryEntity>> fetch(String guid);
    }

    private static class RemoteHistoryFetcher implements HistoryFetcher {
        private final EventBus client;

        public RemoteHistoryFetcher(@NotNull EventBus client) {
            this.client = client;
        }

        @Override
        public Observable<List<ObjectHistoryEntity>> fetch(final String guid) {
            // Each subscription posts a register command carrying an ItemSource; the job list is
            // built only when that source is called, and the job receives the emitter for this
            // guid.
            return Observable.create(new ObservableOnSubscribe<List<ObjectHistoryEntity>>() {
                @Override
                public void subscribe(ObservableEmitter<List<ObjectHistoryEntity>> emitter) throws Exception {
                    client.post(SyncEventBus.COMMAND_REGISTER, (ItemSource<Job>) () -> createJobs(guid, emitter));
                }

                // A single job that fetches the object history and reports it through the emitter
                private List createJobs(final String guid, ObservableEmitter emitter) {
                    return new ArrayList<Job>() {{
                        add(new ObjectHistoryFetcher(guid, emitter));
                    }};
                }

            }).observeOn(AndroidSchedulers.mainThread());
        }
    }

}
