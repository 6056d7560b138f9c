/*
 * Extends the list sync for task entities and turns each listed item into a per-task link sync
 * job. The database logger and the storage are held only to be passed into every TaskLinkSync that
 * getFollowUpJobs creates.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import storage.query.api.IndexProvider;
import storage.query.api.QueryInfo;
import androidx.annotation.NonNull;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskSyncList extends ListQuerySync {
    private final Logger dbSession;
    private final Storage cursorFactory;
    private final DelegatingLogger logger4;

    public TaskSyncList(@NonNull DelegatingLogger logger, @NonNull Logger dbSession, TaskerDeletableUploadTranslator syncSource, Storage storage, QueryInfo t) {
        super(logger, syncSource, TaskEntity.class, t);
        this.dbSession = dbSession;
        this.cursorFactory = storage;
        logger4 = logger;
    }


    /**
     * Builds one TaskLinkSync for each entry in the inherited items list, keyed by that entry's
     * index(). When items is still null, the method returns an empty list rather than null.
     */
    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> sync = new ArrayList<>();
        List<IndexProvider<String>> items = this.items;
        if (items == null) {
            return sync;
        }
        for (IndexProvider<String> index : items) {
            sync.add(new TaskLinkSync(logger4, dbSession, translator, cursorFactory,
                    index.index()));
        }
        return sync;
    }
}
