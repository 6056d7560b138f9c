/*
 * Builds a user sync plan by passing the loggers, upload translator, storage and user id straight
 * to the UserSyncPlan constructor. It also keeps its own references to each of them in private
 * fields. It adds no behaviour beyond that constructor.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class TaskLinkSync extends UserSyncPlan {
    private Logger logger;
    private DelegatingLogger delegatingLogger;
    private TaskerDeletableUploadTranslator translator;
    private Storage storage;
    private String userId;
    public TaskLinkSync(@NotNull DelegatingLogger delegatingLogger, @NotNull Logger logger, @NotNull TaskerDeletableUploadTranslator translator, Storage storage, String userId) {
        super(delegatingLogger, logger, translator, storage, userId);
        this.delegatingLogger = delegatingLogger;
        this.logger = logger;
        this.translator = translator;
        this.storage = storage;
        this.userId = userId;
    }
}
