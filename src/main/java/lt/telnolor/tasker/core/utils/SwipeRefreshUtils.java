/*
 * Wraps SwipeRefreshLayout in two ways: refreshObservable turns pull gestures into an Observable
 * that never ends, and blinkRefresh shows the spinner and re-triggers it once the layout is next
 * laid out.
 */
package lt.telnolor.tasker.core.utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

/**
 *
 * A utility class for some useful transformation methods applicable to
 * {@link androidx.swiperefreshlayout.widget.SwipeRefreshLayout} objects
 */

public class SwipeRefreshUtils {

    public static Observable<Object> refreshObservable(SwipeRefreshLayout layout) {
        return Observable.create(new RefreshObservable(layout));
    }

    public static void blinkRefresh(final SwipeRefreshLayout layout) {
        // Refreshing is requested before layout; the callback below runs once, on the next global
        // layout.
        layout.setRefreshing(true);

        // The two flips leave isRefreshing as it was just before the callback, which is true
        // unless something cleared it first.
        ViewUtils.runOnLayout(layout, () -> {
            // shut it down
            layout.setRefreshing(!layout.isRefreshing());

            // start it back up
            layout.setRefreshing(!layout.isRefreshing());
        });
    }

    private static class RefreshObservable implements ObservableOnSubscribe<Object> {

        private final SwipeRefreshLayout layout;

        public RefreshObservable(SwipeRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void subscribe(final ObservableEmitter<Object> subscriber) throws Exception {
            // Replaces any refresh listener already on the layout; each pull emits one item, and
            // the stream never completes.
            layout.setOnRefreshListener(() -> {
                subscriber.onNext(new Object());
            });

            // Disposing stops further emissions by detaching the layout from this subscriber.
            subscriber.setDisposable(Disposables.fromAction(
                    this::clearRefreshListener
            ));
        }

        private void clearRefreshListener() throws Exception {
            layout.setOnRefreshListener(null);
        }
    }
}
