/*
 * Queries a task's notes through the base list-query sync and schedules one NoteUploadSync for
 * each note found, keyed by that note's index.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.LinkedList;
import java.util.List;

import androidx.annotation.NonNull;
import storage.query.api.IndexProvider;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.taskdays.TaskGuidFormattedSelection;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class NoteSyncSource extends ListQuerySync {
    private final DelegatingLogger logger;

    public NoteSyncSource(@NonNull DelegatingLogger logger
            , @NonNull TaskerDeletableUploadTranslator syncConfig, String taskGuid) {
        super(logger, syncConfig, NoteEntity.class, new TaskGuidFormattedSelection(taskGuid));
        this.logger = logger;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        List<Job> jobs = new LinkedList<>();

        // With no stored items this returns an empty list.
        if (items == null) return jobs;

        for (IndexProvider<String> item : items) {
            // Every item must be a NoteEntity; any other type throws ClassCastException here.
            BaseDbEntity note = (NoteEntity) item;
            // The same logger is passed twice, once as the DelegatingLogger and once as the
            // session Logger.
            jobs.add(new NoteUploadSync(logger, logger, translator, note.index()));
        }

        return jobs;
    }
}
