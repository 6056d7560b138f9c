/*
 * Processor that passes the account session, along with the step input, to jobs implementing
 * SyncEventListener. isInputValid accepts only such jobs and ignores the input. process repeats
 * the same type check and throws for any other job. It returns nothing for the next step.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import app.sync.contracts.SyncEventListener;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.auth2.AccountSession;

/**
 * Processor, which hands the account session to jobs implementing {@link SyncEventListener}.
 */
public class AccountantJobProcessor implements Processor<Object, Void> {
    AccountSession accountant;

    /**
     * @param accountant account session to pass to the jobs
     */
    public AccountantJobProcessor(AccountSession accountant) {
        // Rejects null at construction, so process never passes a null session.
        if (accountant == null) {
            throw new IllegalArgumentException("Cannot function without an accountant!");
        }

        this.accountant = accountant;
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        return AccountantJobProcessor.class;
    }

    @Override
    public Class<Object> getInputClass() {
        return Object.class;
    }

    @Override
    public Void process(int progress, Job job, Object input) throws ProcessorException {
        if (job instanceof SyncEventListener)  {
            ((SyncEventListener) job).onEvent(accountant, input);
            return null;
        }

        // Covers calls to process that skip isInputValid.
        throw new ProcessorException("job is not IAccountantJob");
    }

    @Override
    public boolean isInputValid(Job job, Object input) {
        return job instanceof SyncEventListener;
    }
}
