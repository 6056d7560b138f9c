/*
 * User sync task that adds nothing to UserSyncTask. Every argument passes straight to the parent
 * constructor, so validation, follow-up jobs and all other behaviour are inherited unchanged.
 */
package lt.telnolor.tasker.core.sync2.events;

import app.logging.Logger;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import org.jetbrains.annotations.NotNull;

public class SessionUserSyncTask extends UserSyncTask {

    public SessionUserSyncTask(@NotNull DelegatingLogger context, @NotNull Logger storage, @NotNull TaskerDeletableUploadTranslator translator, Storage entity, String userGuid, AppSettings options) {
        super(context, storage, translator, entity, userGuid, options);
    }


}
