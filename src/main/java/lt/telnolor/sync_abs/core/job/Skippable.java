package lt.telnolor.sync_abs.core.job;

/**
 * Job that may be left out of the chain; SkipNodeFilter asks it before running.
 */
public interface Skippable extends Job {

  boolean shouldSkip();
}
