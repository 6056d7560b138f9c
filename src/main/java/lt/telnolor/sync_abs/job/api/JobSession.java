package lt.telnolor.sync_abs.job.api;

/**
 * Told when a worker starts and stops draining the job queue.
 */
public interface JobSession {

  void onSyncStarted();

  void onSyncStopped();
}
