/*
 * Minimal job for the sync tests: it has no dependencies, is always valid, and reports its type
 * number as its queue priority. It returns the children it was built with as follow-up jobs and
 * keeps the parent set on it in a public field so tests can check the linking.
 */
package lt.telnolor.sync_abs;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.ChildJob;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.ParentJob;
import lt.telnolor.sync_abs.core.job.Processor;

/** Test job: a name, a queue priority and a fixed list of follow-up jobs. */
public class FakeJob implements ChildJob, ParentJob<Object> {

    public final String name;
    public final int type;
    public final List<Job> children;
    public ParentJob parent;

    public FakeJob(String name, int type, Job... children) {
        this.name = name;
        this.type = type;
        // With no children the follow-up list is null rather than empty; otherwise it is a
        // fixed-size list over the given array.
        this.children = children.length == 0 ? null : Arrays.asList(children);
    }

    @Override public String getName() { return name; }
    /**
     * A fresh empty list on each call, and any dependency output handed in is ignored.
     */
    @Override public LinkedList<Class<? extends Processor>> getDependencies() { return new LinkedList<>(); }
    @Override public void setDependencyOutput(Class<? extends Processor> type, Object output) { }
    @Override public void clearDependency(Class<? extends Processor> type) { }
    @Override public List<Job> getFollowUpJobs() { return children; }
    @Override public boolean isValid() { return true; }
    @Override public int getJobType() { return type; }
    @Override public void setParent(ParentJob parent) { this.parent = parent; }
    @Override public Object parentOutput() { return null; }
    @Override public String toString() { return name; }
}
