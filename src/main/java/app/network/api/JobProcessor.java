/*
 * Turns a job of the bound type into a NetworkResponse, possibly throwing
 * NetworkCriticalException.
 */
package app.network.api;

import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.sync_abs.core.job.Job;

public interface JobProcessor<IJobType extends Job>
{
   NetworkResponse process(IJobType job) throws NetworkCriticalException;
}
