/*
 * Names the MaterialsTaskJoin view, which joins materials to their tasks through the inherited
 * task-join logic with material as the master table. It signals its URI when tasks or materials
 * change.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.TaskEntity;

@Table(MaterialsTaskJoin.MATERIALSTASKJOIN)
public final class MaterialsTaskJoin extends BaseSQLTaskJoinEntity {
    public static final String MATERIALSTASKJOIN = "MaterialsTaskJoin";

    public static final Uri URI = ProviderSchema.getUriForPath(MATERIALSTASKJOIN);

    public MaterialsTaskJoin(int uriType) {
        super(uriType);
    }

    @Override
    public String getMasterTable() {
        // Table name that the inherited join logic uses as the master side.
        return "material";
    }

    @Override
    public boolean notifyChange(int type, ContentResolver resolver) {
        // Matches the two type codes exactly, with no neighbouring code. Returns true only when it
        // has notified URI.
        if (type == ProviderSchema.getTypeCode(TaskEntity.class)
                        || type == ProviderSchema.getTypeCode(MaterialEntity.class)) {
            resolver.notifyChange(URI, null);
            return true;
        } else {
            return false;
        }
    }
}
