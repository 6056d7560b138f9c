/*
 * Event listener that deletes the current account when fired. It declares the accountant job
 * processor as its dependency. onEvent requires the supplied auth provider to be an AccountSession
 * and then calls deleteAccount on it. The event data argument is ignored, and no follow-up jobs
 * are created.
 */
package lt.telnolor.tasker.core.sync2.logout;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.sync2.upsert.AccountantJobProcessor;
import app.sync.contracts.SyncEventListener;

public class AccountLogout implements SyncEventListener {
    @Override
    public String getName() {
        return AccountLogout.class.getSimpleName();
    }
    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(AccountantJobProcessor.class);
        }};
    }
    @Override
    public void onEvent(AuthProvider accountant, Object data) {
        // A null provider, or any provider other than AccountSession, is rejected with
        // IllegalArgumentException before anything is deleted.
        if (accountant == null) throw new IllegalArgumentException("accountant is null");
        if (!(accountant instanceof AccountSession)) throw new IllegalArgumentException("bad accountant");
        AccountSession accountantJobProcessor = (AccountSession) accountant;
        accountantJobProcessor.deleteAccount();
    }
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }
    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object o) {

    }
    @Override
    public int getJobType() {
        return 0;
    }
    @Override
    public List<Job> getFollowUpJobs() {
        // Null follow-ups mean nothing is chained after the deletion.
        return null;
    }
}
