/*
 * Reacts to a sync event carrying the account session. When the session owner has a signature
 * marked for update, it schedules a SignatureUploadTask for that owner. onEvent stores the
 * qualifying owner, and getFollowUpJobs reads it, so follow-ups appear only after a qualifying
 * event. It depends on AccountantJobProcessor and ignores that processor's output.
 */
package lt.telnolor.tasker.core.sync2.jobs;

import static lt.telnolor.tasker.core.utils.Preconditions.checkNotNull;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.media.FileSourceFactory;
import lt.telnolor.tasker.core.models.core.OwnerEntity;
import lt.telnolor.tasker.core.sync2.signature.SignatureUploadTask;
import lt.telnolor.tasker.core.sync2.upsert.AccountantJobProcessor;

import app.logging.Logger;
import app.sync.contracts.SyncEventListener;

public class OwnerSignatureJob implements SyncEventListener {
    /**
     * Set only by onEvent, and only for an owner with a signature pending update. Once set, it is
     * never cleared.
     */
    private OwnerEntity owner;
    private StoredFile fileWrapper;
    private String tag = OwnerSignatureJob.class.getSimpleName();
    private Logger logger;

    public OwnerSignatureJob(@NotNull Logger logger) {
        checkNotNull(logger, "logger is null");
        this.logger = logger;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public LinkedList<Class<? extends Processor>> getDependencies() {
        return new LinkedList<Class<? extends Processor>>() {{
            add(AccountantJobProcessor.class);
        }};
    }

    @Override
    public void setDependencyOutput(Class<? extends Processor> type, Object processorResult) {}

    @Override
    public void clearDependency(Class<? extends Processor> type) {}

    @Override
    public void onEvent(AuthProvider accountant, Object data) {
        // The provider must be a non-null AccountSession; anything else throws
        // IllegalArgumentException. The data argument is not used.
        if (accountant == null) throw new IllegalArgumentException("accountant is null");
        if (!(accountant instanceof AccountSession)) {
            throw new IllegalArgumentException("bad accountant");
        }

        OwnerEntity owner = ((AccountSession) accountant).getOwnerEntity();
        // A session without an owner leaves any previously stored owner untouched.
        if (owner == null) return;

        // Both flags must be true. If not, an owner stored by an earlier event stays in place.
        if (owner.isSignature() && owner.get_signatureToUpdate()) {
            this.owner = owner;
        }
    }

    @Override
    public List<Job> getFollowUpJobs() {
        if (owner != null) {
            return new ArrayList<Job>() {{
                // The file source is built from the stored owner at this point, and the upload
                // task reuses this job's logger.
                add(new SignatureUploadTask(logger, FileSourceFactory.forOwnerSignature(owner)));
            }};
        }
        return null;
    }

    @Override
    public int getJobType() {
        return 8004;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
