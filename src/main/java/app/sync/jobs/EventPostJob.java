/*
 * Callback job that posts a single event on the event bus. CallbackProcessor runs it and calls
 * execute with the bus. The priority given to the constructor is returned as the job type. Names,
 * follow-ups and dependency outputs are all empty.
 */
package app.sync.jobs;

import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.core.events.EventKey;
import lt.telnolor.sync_abs.core.jobs.contract.CallbackJob;
import lt.telnolor.sync_abs.core.processors.CallbackProcessor;

public class EventPostJob implements CallbackJob {
    int priority;
    /**
     * Raw EventKey, so the compiler does not check that payload matches the key's type.
     */
    EventKey command;
    Object payload;

    public EventPostJob(int priority, EventKey command, Object payload) {
        this.priority = priority;
        this.command = command;
        this.payload = payload;

    }

    @Override
    public int getJobType() {
        // The job type is the caller's priority, not the -1 the child jobs use.
        return priority;
    }

    @Override
    public void execute(int id, EventBus eventBus) {
        // The job id is unused; the bus receives exactly the key and payload stored at
        // construction.
        eventBus.post(command, payload);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>(){
            {
                add(CallbackProcessor.class);
            }
        };
    }

    @Override
    public void clearDependency(Class<? extends Processor> processorClass) {

    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> processorClass, Object input) {

    }

    @Override
    public List<Job> getFollowUpJobs() {
        return null;
    }
}
