/*
 * Runs JobWorker over a queue of three FakeJobs, with a store that logs each job and queues one
 * more job while login runs. It then checks that the session callbacks bracket the run and that
 * the queue ends empty.
 */
package lt.telnolor.sync_abs;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.job.JobQueue;
import lt.telnolor.sync_abs.job.api.JobSession;
import lt.telnolor.sync_abs.processing.RunnerProcessor;
import lt.telnolor.sync_abs.job.api.JobStore;

import org.junit.Test;

public class JobWorkerTest {

    @Test
    public void drainsQueueByPriorityIncludingJobsAddedWhileRunning() {
        final JobQueue<Job> queue = new JobQueue<>(new NoOpLogger());
        final List<String> log = new ArrayList<>();
        // Added out of order; lower type numbers are expected to run first.
        queue.addJob(new FakeJob("upload", 5));
        queue.addJob(new FakeJob("login", 1));
        queue.addJob(new FakeJob("tasks", 3));

        JobStore store = new JobStore() {
            @Override public JobNode process(JobNode node) {
                log.add(node.getName());
                if (node.getName().equals("login")) {
                    // Settings, type 2, joins during the run and must still come before tasks (3)
                    // and upload (5), giving login 1, settings 2, tasks 3, upload 5.
                    queue.addJob(new FakeJob("settings", 2));
                }
                return node;
            }

            @Override public void clear() { }
        };
        JobSession session = new JobSession() {
            @Override public void onSyncStarted() { log.add("started"); }
            @Override public void onSyncStopped() { log.add("stopped"); }
        };

        new JobWorker(new NoOpLogger(), queue, new RunnerProcessor(store), session).run();

        assertEquals("[started, login, settings, tasks, upload, stopped]", log.toString());
        assertEquals(0, queue.size());
    }
}
