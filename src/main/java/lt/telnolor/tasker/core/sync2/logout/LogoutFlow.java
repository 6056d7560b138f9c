/*
 * Starts a logout as a job chain. The job depends only on the null processor and queues a loading
 * event post, an empty job and a NetworkLogout that receives the given logger. When the chain asks
 * for recovery or a retry, a LogoutCleanup is returned instead. That cleanup queues AccountLogout
 * to delete the local account and then posts the logout success event.
 */
package lt.telnolor.tasker.core.sync2.logout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.jobs.EmptyJob;
import lt.telnolor.sync_abs.core.processors.NullProcessor;
import lt.telnolor.sync_abs.core.job.RecoverableJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import app.sync.jobs.EventPostJob;
import app.sync.events.SyncEventBus;
import app.logging.Logger;

public class LogoutFlow implements Job, RecoverableJob {

    private static final String TAG = "b";

    /**
     * Logger passed on unchanged to each NetworkLogout created in getFollowUpJobs.
     */
    private Logger accountant;

    public LogoutFlow(Logger accountant) {
        this.accountant = accountant;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(NullProcessor.class);
        }};
    }
    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {
    }
    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object o) {
    }
    @Override
    public boolean isValid() {
        return true;
    }
    @Override
    @Nullable
    public Job recoveryFor(Throwable reason) {
        // The Throwable is ignored; every recovery request gets a new LogoutCleanup.
        return new LogoutCleanup();
    }

    @Override
    @Nullable
    public Job retryJob() {
        return new LogoutCleanup();
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // Follow-ups are added in this order: the loading event, then the empty job, then the
        // network logout call.
        return new LinkedList<Job>() {{
            add(new EventPostJob(100, SyncEventBus.RESPONSE_LOGOUT_LOADING, true));
            add(new EmptyJob());
            add(new NetworkLogout(accountant));
        }};
    }
    @Override
    public int getJobType() {
        return 100;
    }

    /**
     * Nested job whose only work lies in its follow-ups: AccountLogout is added before the success
     * event post.
     */
    public static class LogoutCleanup implements Job {
        @Override
        public void clearDependency(Class<? extends Processor> processorClass) {

        }
        @Override
        public void setDependencyOutput(Class<? extends Processor> processorClass, Object o) {

        }
        @Override
        public List<Job> getFollowUpJobs() {
            return new ArrayList<Job>() {{
                add(new AccountLogout());
                add(new EventPostJob(100, SyncEventBus.RESPONSE_LOGOUT_SUCCESS, true));
            }};
        }
        @Override
        public boolean isValid() {
            return true;
        }
        @Override
        public int getJobType() {
            return 0;
        }
        @Override
        public String getName() {
            return LogoutCleanup.class.getSimpleName();
        }
        @Override
        public LinkedList<Class<? extends Processor>> getDependencies() {
            return new LinkedList<Class<? extends Processor>>() {{
                add(NullProcessor.class);
            }};
        }
    }
}
