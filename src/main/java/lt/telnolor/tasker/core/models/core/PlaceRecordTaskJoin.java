/*
 * Declares the joined view whose master table is placeRecord. Building the query is left to the
 * inherited task-join base. notifyChange sends a change notice for this view's URI when the code
 * is exactly that of the task or the place record type.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.TaskEntity;

@Table("PlaceRecordTaskJoin")
public final class PlaceRecordTaskJoin extends BaseSQLTaskJoinEntity {

    public static final String PLACERECORDTASKJOIN = "PlaceRecordTaskJoin";

    public static final Uri URI = ProviderSchema.getUriForPath(PlaceRecordTaskJoin.PLACERECORDTASKJOIN);


    public PlaceRecordTaskJoin(int code) {
        super(code);
    }

    @Override
    public boolean notifyChange(int code, ContentResolver contentResolver) {
        // Only the exact type codes match here; the code plus one used by the other joins in this
        // package is not checked.
        if(
                code == ProviderSchema.getTypeCode(TaskEntity.class) ||
                code == ProviderSchema.getTypeCode(PlaceRecordEntity.class)
                ){
            contentResolver.notifyChange(URI, null);
            // Returns true only when a notice was sent.
            return true;
        }
        return false;
    }

    @Override
    public String getMasterTable() {
        return "placeRecord";
    }
}
