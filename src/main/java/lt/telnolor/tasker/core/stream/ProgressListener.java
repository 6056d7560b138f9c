/*
 * Receives percent progress and bits-per-second speed from ProgressCopier, and supplies the copy's
 * time limit in seconds, where zero or less means none.
 */
package lt.telnolor.tasker.core.stream;

public interface ProgressListener {
    int getTimeoutSeconds();
    void setProgress(int progress);
    void setSpeed(long speed);
}
