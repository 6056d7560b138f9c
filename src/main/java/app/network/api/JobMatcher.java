/*
 * Decides through matches whether a given job of its type qualifies.
 */
package app.network.api;

import lt.telnolor.sync_abs.core.job.Job;

public interface JobMatcher<IJobType extends Job>
{
   boolean matches(IJobType job);
}
