package lt.telnolor.tasker.core.ui.commons.mvp;

/**
 * Presenter side of the MVP pair: it takes the view it reports to, or null once that view goes
 * away. Screens implement {@link MvpView}.
 */
public interface BaseView<V> {

    /**
     * Null means the view has gone and must no longer be used.
     */
    void setView(V view);

    /**
     * Marker for the views that presenters report to.
     */
    interface MvpView {

        /**
         * Does nothing unless a screen overrides it.
         */
        default void onSetupComplete() {
        }

        /**
         * Screens return true while shown in a layout editor, where no injection happens.
         */
        boolean isInEditMode();
    }
}
