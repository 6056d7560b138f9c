/*
 * Schedules a task link sync for one entity id, passing the logger context, Logger, upload
 * translator and storage through unchanged. The constructor checks storage, entity id and
 * translator, while context and db carry only NotNull annotations.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.jobs2.TaskLinkSync;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import org.jetbrains.annotations.NotNull;

public class EntitySyncProvider implements ItemSource<Job> {

    private Logger db;
    private Storage storage;
    private String entityId;
    private TaskerDeletableUploadTranslator translator;
    private DelegatingLogger context;

    public EntitySyncProvider(@NotNull DelegatingLogger context, @NotNull Logger db, @NotNull TaskerDeletableUploadTranslator translator, Storage storage, String entityId) {
        Preconditions.checkNotNull(storage, "storage is null");
        // The message embeds the supplied value, so a failed check reports "Provided: null".
        Preconditions.checkNotNull(entityId, "_id is not valid. Provided: " + entityId);
        Preconditions.checkNotNull(translator, "uploadApiTranslator is null");

        this.entityId = entityId;
        this.db = db;
        this.storage = storage;
        this.context = context;
        this.translator = translator;

    }

    @Override
    public List<Job> getItems() {
        return new ArrayList<Job>() {{
            // Each call builds a new TaskLinkSync over the same stored references and entity id.
            add(new TaskLinkSync(context, db, translator, storage, entityId));
        }};
    }
}
