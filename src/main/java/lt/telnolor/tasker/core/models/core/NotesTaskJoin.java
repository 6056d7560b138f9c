/*
 * Declares the NotesTaskJoin view through the inherited task-join logic, with note as the master
 * table. It signals its URI when the task or note type code is reported.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.TaskEntity;

/**
 * Notes joined with their tasks.
 */
@Table(NotesTaskJoin.NOTESTASKJOIN)
@Deprecated
public final class NotesTaskJoin extends BaseSQLTaskJoinEntity {
    public static final String NOTESTASKJOIN = "NotesTaskJoin";

    public static final Uri URI = ProviderSchema.getUriForPath(NOTESTASKJOIN);

    public NotesTaskJoin(int uriType) {
        super(uriType);
    }

    @Override
    public boolean notifyChange(int type, ContentResolver resolver) {
        // Matches the two type codes exactly, with no neighbouring code. Returns true only when it
        // has notified URI.
        if (type == ProviderSchema.getTypeCode(TaskEntity.class)
                        || type == ProviderSchema.getTypeCode(NoteEntity.class)) {
            resolver.notifyChange(URI, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String getMasterTable() {
        // Table name that the inherited join logic uses as the master side.
        return "note";
    }
}
