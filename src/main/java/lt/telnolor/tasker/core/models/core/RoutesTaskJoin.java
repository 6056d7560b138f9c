/*
 * Registers a join entity under the RoutesTaskJoin path whose master table is routeHistory, and
 * publishes a change on that join's URI whenever task or route history rows change.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskEntity;

@Table(RoutesTaskJoin.ROUTESTASKJOIN)
public final class RoutesTaskJoin extends BaseSQLTaskJoinEntity {
    public final static String ROUTESTASKJOIN = "RoutesTaskJoin";
    public static final Uri URI = ProviderSchema.getUriForPath(ROUTESTASKJOIN);

    public RoutesTaskJoin(int uriType) {
        super(uriType);

    }

    @Override
    public String getMasterTable() {
        return "routeHistory";
    }

    @Override
    public boolean notifyChange(int typeCode, ContentResolver cr) {
        // Notifies and returns true only for the TaskEntity or RouteHistoryEntity type codes;
        // every other code sends nothing and returns false.
        if (typeCode == ProviderSchema.getTypeCode(TaskEntity.class)
                || typeCode == ProviderSchema.getTypeCode(RouteHistoryEntity.class)) {
            cr.notifyChange(URI, null);
            return true;
        }
        return false;
    }
}
