/*
 * A job that turns a job id and a typed input into a list of database query actions.
 */
package app.sync.contracts;

import java.util.List;

import storage.query.api.QueryAction;
import lt.telnolor.sync_abs.core.job.Job;

public interface JobFactory<Input> extends Job {
	public List<QueryAction> createJobs(int jobId, Input input) throws IllegalArgumentException;
}
