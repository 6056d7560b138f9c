package lt.telnolor.sync_abs.processing.api;

/**
 * Receives notifications about job start and finish.
 *
 */

public interface LogListener {
    /**
     * Called when a job has started.
     *
     * @param message Job name
     */
    void onStarted(String message);

    /**
     * Called after a job has finished.
     *
     * @param message Job name
     */
    void onFinished(String message);
}
