/*
 * Entity job for a single note picked by guid. The base EntityJob receives the note class and the
 * guid, and this subclass only checks the entity type when follow-ups are requested.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import java.util.List;

import androidx.annotation.NonNull;
import app.logging.Logger;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.sync2.jobs.EntityJob;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class NoteUploadSync extends EntityJob{
    private final Logger session;
    private final DelegatingLogger logger;

    public NoteUploadSync(@NonNull DelegatingLogger logger
            , @NonNull Logger session
            , TaskerDeletableUploadTranslator syncConfig, String guid) {
        super(logger, syncConfig, NoteEntity.class, guid);
        this.session = session;
        this.logger = logger;
    }

    @Override
    public List<Job> getFollowUpJobs() {
        // instanceof is false for null, so this also throws when no entity is loaded. When the
        // check passes the method returns null, meaning no follow-up jobs.
        if(!(entity instanceof NoteEntity))
            throw new IllegalArgumentException("networkEntity is not NoteEntity");

        return null;
    }
}
