/*
 * Lists TaskStatusEntity rows through the inherited ListQuerySync, using the given query and
 * translator. After the inherited list step fills items, it queues one TaskStatusUpload per listed
 * status, keyed by the status index.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

import storage.query.api.IndexProvider;
import storage.query.api.QueryInfo;

public class TaskStatusSync extends ListQuerySync {

    /**
     * The same logger handed to super, kept here to pass on to every TaskStatusUpload.
     */
    private DelegatingLogger storage3;

    public TaskStatusSync(DelegatingLogger logServer, TaskerDeletableUploadTranslator entityTranslator, QueryInfo queryBuilder) {
        super(logServer, entityTranslator, TaskStatusEntity.class, queryBuilder);
        this.storage3 = logServer;
    }

    @Override
    public List<Job> getFollowUpJobs() {

        final List<Job> list = new LinkedList<>();
        List<IndexProvider<String>> items = this.items;
        // No list result yet means no uploads.
        if (items == null) return list;
        Iterator<IndexProvider<String>> iterator = items.iterator();
        while (iterator.hasNext()) {
            // Each item is cast to TaskStatusEntity, so an item of another type would throw a
            // ClassCastException; its index becomes the upload job's id.
            BaseDbEntity e = (TaskStatusEntity) iterator.next();
            list.add(new TaskStatusUpload(storage3, translator, e.index()));
        }
        return list;

    }
}
