package lt.telnolor.sync_abs.runtime;

/**
 * Interface for controlling component lifecycle.
 *
 */

public interface Lifecycle2 {
    /**
     * Starts component
     */
    void start();

    /**
     * Stops component
     */
    void stop();
}
