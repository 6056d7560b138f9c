/*
 * Adapts three callback sources into RxJava sources for Observable.create: a view's next global
 * layout, pull-to-refresh gestures, and a blocking Retrofit request. The first two emit
 * placeholder Objects, and the call source emits the response body. The refresh source removes its
 * listener when the subscription is disposed.
 */
package lt.telnolor.tasker.core.utils;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 * Observable sources for view layouts, swipe refreshes and Retrofit calls
 */

public class RxUtils {

    public static class ViewLayoutObservable implements ObservableOnSubscribe<Object> {

        private final View view;

        public ViewLayoutObservable(View view) {
            this.view = view;
        }

        @Override
        public void subscribe(ObservableEmitter<Object> e) {
            // Emits one item and completes on the view's next global layout; runOnLayout
            // unregisters itself first, so later layouts emit nothing.
            ViewUtils.runOnLayout(view, () -> {
                e.onNext(new Object());
                e.onComplete();
            });
        }

    }

    public static class SwipeRefreshObservable implements ObservableOnSubscribe<Object> {

        private final SwipeRefreshLayout refreshLayout;

        public SwipeRefreshObservable(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public void subscribe(final ObservableEmitter<Object> subscriber) throws Exception {
            // The layout holds a single refresh listener, so this replaces any listener set
            // earlier; it emits on every pull and never completes.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    subscriber.onNext(new Object());
                }
            });

            // Disposing detaches the layout from this emitter so pulls stop reaching it.
            subscriber.setDisposable(Disposables.fromAction(
                    this::clearRefreshListener
            ));
        }

        private void clearRefreshListener() throws Exception {
            refreshLayout.setOnRefreshListener(null);
        }
    }

    public static final class CallObservable<T> implements ObservableOnSubscribe<T> {
        private final Call<T> call;

        public CallObservable(Call<T> call) {
            this.call = call;
        }

        @Override
        public void subscribe(ObservableEmitter<T> e) throws Exception {
            try {
                // A Retrofit Call can run only once, so each subscription executes a fresh clone;
                // execute blocks the subscribing thread until the response arrives.
                Response<T> response = call.clone().execute();
                if (response.isSuccessful()) {
                    e.onNext(response.body());
                    e.onComplete();
                } else {
                    // A non-2xx status becomes an error that carries only the code, for example
                    // "Response code was 404".
                    e.onError(new Exception(
                            "Response code was " + response.code()
                    ));
                }
            } catch (IOException ex) {
                // Network and I/O failures reach the subscriber through onError.
                e.onError(ex);
            }

            e.setDisposable(Disposables.fromAction(
                    call::cancel
            ));
        }
    }
}
