package lt.telnolor.sync_abs.core.job;

/**
 * Job that is told which ParentJob queued it.
 */
public interface ChildJob extends Job {

  void setParent(ParentJob parent);
}
