/*
 * Checks that EnqueueProcessor adds the jobs of a CompositeJob with a non-null result to the
 * queue, leaving out a null entry. A job that is not composite, or that comes with a null result,
 * is not accepted as input.
 */
package lt.telnolor.sync_abs.core.processors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.logging.NoOpLogger;
import lt.telnolor.sync_abs.FakeJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.jobs.CompositeJob;
import lt.telnolor.sync_abs.job.JobQueue;

import org.junit.Test;

public class EnqueueProcessorTest {

    private final JobQueue<Job> queue = new JobQueue<>(new NoOpLogger());
    private final EnqueueProcessor processor = new EnqueueProcessor(queue);

    @Test
    public void compositeJobQueuesItsJobsByPriorityDroppingNulls() throws Exception {
        // Three entries, one of them null: two jobs are queued and polled by type, so login (1)
        // comes before tasks (3).
        CompositeJob sync = new CompositeJob(new FakeJob("tasks", 3), null, new FakeJob("login", 1));

        assertTrue(processor.isInputValid(sync, "result"));
        processor.process(1, sync, "result");

        assertEquals(2, queue.size());
        assertEquals("login", queue.pollJob().getName());
        assertEquals("tasks", queue.pollJob().getName());
    }

    @Test
    public void onlyGeneratorJobWithResultIsAccepted() {
        assertFalse(processor.isInputValid(new CompositeJob(new FakeJob("tasks", 3)), null));
        assertFalse(processor.isInputValid(new FakeJob("plain", 0), "result"));
    }
}
