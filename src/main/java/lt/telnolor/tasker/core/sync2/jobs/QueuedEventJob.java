/*
 * Holds one event and the event-bus key it is posted under, so posting can wait until the
 * CallbackProcessor runs the job. Jobs such as AssigneeTaskUploadJob return it from their result
 * methods to report status once their call has finished.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;
import lt.telnolor.sync_abs.core.events.EventKey;
import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;

public class QueuedEventJob<T> implements CallbackJob {

    private EventKey<T> queue;
    private T event;

    public QueuedEventJob(EventKey<T> queue, T event) {
        // Both values are required up front because execute posts them with no further checks.
        if (queue == null)
            throw new IllegalArgumentException("queue is null");

        if (event == null)
            throw new IllegalArgumentException("event is null");

        this.queue = queue;
        this.event = event;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(CallbackProcessor.class);
        }};
    }

    @Override
    public void execute(int id, EventBus bus) {
        // Posts the same event for every id, so running the job twice posts the event twice.
        bus.post(queue, event);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void clearDependency(Class<? extends Processor> type) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object instance) {

    }

    @Override
    public int getJobType() {
        return 100;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
