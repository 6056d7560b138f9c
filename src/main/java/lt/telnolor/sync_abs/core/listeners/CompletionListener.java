/*
 * Callback for the end of a task: an error with its exception, or completion.
 */
package lt.telnolor.sync_abs.core.listeners;

public interface CompletionListener {

  void onError(Exception e);
  void onComplete();

}
