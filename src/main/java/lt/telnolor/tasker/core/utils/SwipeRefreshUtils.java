package lt.telnolor.tasker.core.utils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import j.b.u0.d;

/**
 *
 * A utility class for some useful transformation methods applicable to
 * {@link androidx.swiperefreshlayout.widget.SwipeRefreshLayout} objects
 */

public class SwipeRefreshUtils {

    public static j.b.b0<Object> refreshObservable(SwipeRefreshLayout layout) {
        return j.b.b0.create(new RefreshObservable(layout));
    }

    /**
     * Keeps the spinner showing through the next layout pass by turning it off and on again there.
     */
    public static void blinkRefresh(final SwipeRefreshLayout layout) {
        layout.setRefreshing(true);

        ViewUtils.runOnLayout(layout, () -> {
            // shut it down
            layout.setRefreshing(!layout.isRefreshing());

            // start it back up
            layout.setRefreshing(!layout.isRefreshing());
        });
    }

    private static class RefreshObservable implements j.b.e0<Object> {

        private final SwipeRefreshLayout layout;

        public RefreshObservable(SwipeRefreshLayout layout) {
            this.layout = layout;
        }

        @Override
        public void a(final j.b.d0<Object> subscriber) throws Exception {
            // A layout holds only one refresh listener, so a newer subscriber replaces an older
            // one.
            layout.setOnRefreshListener(() -> {
                subscriber.onNext(null);
            });

            subscriber.c(d.c(
                    this::clearRefreshListener
            ));
        }

        private void clearRefreshListener() throws Exception {
            layout.setOnRefreshListener(null);
        }
    }
}
