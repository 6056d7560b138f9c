/*
 * Supplies a single coordinates job that shares the given logger context and upload translator.
 * Both are null-checked at construction.
 */
package lt.telnolor.tasker.core.sync2.events;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.sync2.jobs.CoordinatesJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class ContextSyncProvider implements ItemSource<Job> {

    private final TaskerDeletableUploadTranslator translator;
    private final DelegatingLogger context;

    public ContextSyncProvider(DelegatingLogger context, TaskerDeletableUploadTranslator translator) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(translator);
        this.translator = translator;
        this.context = context;
    }

    @Override
    public List<Job> getItems() {
        // A new list and a new CoordinatesJob are built per call, so jobs from repeated calls
        // never share instance state beyond the two stored references.
        return new ArrayList<Job>() {{
            add(new CoordinatesJob(context, translator));
        }};
    }
}
