/*
 * Processor that has an EventDataExtractor job turn the response into a list of EventData. Each
 * item goes to the injected GcmSyncInitiator in list order, and the same list is returned as this
 * step's output.
 */
package lt.telnolor.tasker.core.sync2.upsert;

import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;
import lt.telnolor.tasker.core.gcm.GcmSyncInitiator;
import lt.telnolor.tasker.core.models.core.EventData;
import lt.telnolor.tasker.core.sync2.EventDataExtractor;
import lt.telnolor.tasker.core.utils.Preconditions;

/**
 * Extracts event data from the response and hands each item on for handling.
 */
public class EventDataProcessor implements Processor<Object, Object> {
    private GcmSyncInitiator eventRepository;

    public EventDataProcessor(GcmSyncInitiator eventRepository) {
        // A null initiator fails here, at construction, instead of inside the loop.
        Preconditions.checkNotNull(eventRepository);
        this.eventRepository = eventRepository;
    }

    @Override
    public Class<? extends Processor> getProcessorClass() {
        return EventDataProcessor.class;
    }

    @Override
    public Class<Object> getInputClass() {
        return Object.class;
    }

    @Override
    public boolean isInputValid(Job job, Object response) {
        // Only the job type is checked; any response object, including null, is left for the
        // extractor to handle.
        if (!(job instanceof EventDataExtractor)) {
            return false;
        }
        return true;
    }

    @Override
    public Object process(int progress, Job job, Object response) throws ProcessorException {
        // The cast assumes isInputValid passed; a job of another type throws ClassCastException
        // here.
        List<EventData> data = ((EventDataExtractor) job).extract(response);
        // An empty list calls nothing and is returned empty.
        for(EventData item : data) {
            this.eventRepository.handle(item);
        }
        return data;
    }
}
