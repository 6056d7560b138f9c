/*
 * Turns a Job into database work. The job, cast to JobFactory, builds a list of QueryAction from
 * the selection and input, StatementFactory.removeNoops is applied to that list, and each
 * remaining action runs through the QueryRunner in list order. The same list is returned, whether
 * it ended up empty or all of its actions ran.
 */
package n.a.i.jobs;

import java.util.List;

import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.sync_abs.core.queue.EmptyChecks;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

import app.database.StatementFactory;
import app.logging.Logger;
import app.sync.contracts.JobFactory;
import storage.query.QueryRunner;
import storage.query.api.QueryAction;

public class JobProcessor implements Processor<Object, List<QueryAction>> {
    public static final String TAG = "a";
    private final Logger logger;
    private QueryRunner executor;

    public JobProcessor(Logger logger, QueryRunner executor) {
        if (executor == null) {
            throw new IllegalArgumentException("executor == null");
        }
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        return JobProcessor.class;
    }

    @Override
    public Class<Object> getInputClass() {
        return Object.class;
    }

    @Override
    public List<QueryAction> process(int selection, Job job, Object input) throws ProcessorException {
        // The cast relies on isInputValid having accepted the job; any other Job type throws
        // ClassCastException here.
        final List<QueryAction> jobs = ((JobFactory) job).createJobs(selection, input);
        StatementFactory.removeNoops(jobs);

        if (EmptyChecks.isListEmpty(jobs)) {
            logger.debug(TAG, "No jobs to execute!");
            return jobs;
        }

        for (QueryAction queryAction : jobs) {
            try {
                executor.execute(queryAction);
            } catch (QueryException qe) {
                // The first QueryException stops the loop, so later actions do not run. Only the
                // message is carried into the ProcessorException, and actions already executed are
                // not undone here.
                throw new ProcessorException(qe.getMessage());
            }
        }
        return jobs;
    }

    @Override
    public boolean isInputValid(Job job, Object input) {
        if (!(job instanceof JobFactory)) {
            return false;
        }
        if (input == null) {
            return false;
        }
        return true;
    }
}
