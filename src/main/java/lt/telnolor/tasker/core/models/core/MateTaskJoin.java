/*
 * Names the MateTaskJoin view, which joins task mates to their tasks through the inherited
 * task-join logic with taskMate as the master table. It signals its URI when tasks or task mates
 * change.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;

@Table(MateTaskJoin.MATETASKJOIN)
public final class MateTaskJoin extends BaseSQLTaskJoinEntity {
    public static final String MATETASKJOIN = "MateTaskJoin";

    public static final Uri URI = ProviderSchema.getUriForPath(MATETASKJOIN);

    public MateTaskJoin(int uriType) {
        super(uriType);
    }

    @Override
    public boolean notifyChange(int type, ContentResolver resolver) {
        // Matches the two type codes exactly, with no neighbouring code. Returns true only when it
        // has notified URI.
        if (type == ProviderSchema.getTypeCode(TaskEntity.class)
                || type == ProviderSchema.getTypeCode(TaskMateEntity.class)) {
            resolver.notifyChange(URI, null);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Table name that the inherited join logic uses as the master side.
     */
    @Override
    public String getMasterTable() {
        return "taskMate";
    }
}
