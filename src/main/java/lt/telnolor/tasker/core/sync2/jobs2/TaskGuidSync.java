/*
 * Subclass of TaskSync that passes the logger, translator and guid straight to it and adds no
 * behaviour of its own.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import androidx.annotation.NonNull;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;

public class TaskGuidSync extends TaskSync {

    public TaskGuidSync(DelegatingLogger logger, @NonNull TaskerDeletableUploadTranslator syncConfig
            , String guid) {
        super(logger, syncConfig, guid);
    }
}
