/*
 * Builds the pipeline from a logging step, a child-processing step with SkipNodeFilter, and a job
 * store that records each job name and can turn one named job into a failed node. A three-level
 * FakeJob tree runs through it to check the visiting order and parent links. The tests also check
 * what the listener hears and how a failure ends the run.
 */
package lt.telnolor.sync_abs.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import app.logging.NoOpLogger;
import lt.telnolor.sync_abs.FakeJob;
import lt.telnolor.sync_abs.core.node.JobNode;
import lt.telnolor.sync_abs.core.queue.SkipNodeFilter;
import lt.telnolor.sync_abs.job.api.JobStore;
import lt.telnolor.sync_abs.processing.api.LogListener;
import lt.telnolor.sync_abs.processing.api.Processor;

import org.junit.Test;

/** The sync pipeline of SyncServiceBase: logging around child processing around the job store. */
public class FilteringChildProcessorTest {

    private final List<String> ran = new ArrayList<>();
    private final List<String> notices = new ArrayList<>();
    /**
     * Name of the job the store fails; null by default, so no job fails.
     */
    private String failing;

    private final Processor<JobNode> pipeline = new LoggingProcessor(new NoOpLogger(),
            new FilteringChildProcessor(new NoOpLogger(), new RunnerProcessor(new JobStore() {
                @Override public JobNode process(JobNode node) {
                    ran.add(node.getName());
                    // A failing job comes back as a new node holding the same job and the error.
                    return node.getName().equals(failing)
                            ? new JobNode(node.getJob(), new IllegalStateException("server down"))
                            : node;
                }

                @Override public void clear() { }
            }), new SkipNodeFilter()),
            new LogListener() {
                @Override public void onStarted(String name) { notices.add("start " + name); }
                @Override public void onFinished(String name) { notices.add("end " + name); }
            });

    private final FakeJob c = new FakeJob("C", 0);
    private final FakeJob a = new FakeJob("A", 0, c);
    /**
     * Tree: R has children A and B, and A has child C.
     */
    private final FakeJob root = new FakeJob("R", 0, a, new FakeJob("B", 0));

    @Test
    public void runsWholeJobTreeDepthFirstLinkingChildrenToParents() {
        JobNode result = pipeline.processConverted(root);

        // Depth first: R, then A and its child C, then B. Each child's parent is the job that
        // listed it, and the listener hears only about the root.
        assertEquals("[R, A, C, B]", ran.toString());
        assertSame(root, a.parent);
        assertSame(a, c.parent);
        assertSame(root, result.getJob());
        assertEquals("[start R, end R]", notices.toString());
    }

    @Test
    public void failingJobStopsTheRestAndIsReturned() {
        failing = "A";

        JobNode result = pipeline.processConverted(root);

        // A fails, so neither its child C nor its sibling B runs, and the returned node carries
        // A's error.
        assertEquals("[R, A]", ran.toString());
        assertEquals("server down", result.getError().getMessage());
    }
}
