/*
 * Lists entities of the given class with the given query through ListQuerySync. After listing, it
 * queues one EventDeleteSync per listed item, passing the item's index with the same logger,
 * translator and class.
 */
package lt.telnolor.tasker.core.sync2.upload.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.jobs2.ListQuerySync;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import storage.query.api.IndexProvider;
import storage.query.api.QueryInfo;

public class EventEntitySync extends ListQuerySync {

    private static final String name = "b";
    /**
     * Kept only to pass to each EventDeleteSync.
     */
    private final DelegatingLogger storage2;

    public EventEntitySync(DelegatingLogger logger, TaskerDeletableUploadTranslator translator, Class itemClass, QueryInfo queryBuilder) {
        super(logger, translator, itemClass, queryBuilder);
        this.storage2 = logger;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> list = new ArrayList<>();
        // No list result means no follow-up jobs.
        if (items == null)
            return list;

        for (IndexProvider<String> entity : items) {

            // Each delete job gets this job's translator and item class, plus the listed item's
            // index as its id.
            EventDeleteSync e = new EventDeleteSync(storage2, translator, itemClass, entity.index());
            list.add(e);
        }
        return list;
    }
}
