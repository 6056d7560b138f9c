/*
 * Callback that NetworkStatusPresenter runs when no network problem is known.
 */
package lt.telnolor.tasker.core.scan;

public interface ProceedListener {
    void onProceed();
}
