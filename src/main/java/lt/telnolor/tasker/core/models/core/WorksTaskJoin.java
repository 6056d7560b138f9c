/*
 * Names "work" as the master table for its base task-join query. It also sends a change
 * notification on its own URI whenever the uri type for tasks or for works changes.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.WorkEntity;

@Table(WorksTaskJoin.WORKSTASKJOIN)
public final class WorksTaskJoin extends BaseSQLTaskJoinEntity {

	public static final String WORKSTASKJOIN = "WorksTaskJoin";

	public static final Uri URI = ProviderSchema.getUriForPath(WorksTaskJoin.WORKSTASKJOIN);

	public WorksTaskJoin(int key) {
		super(key);
	}

	@Override
	public String getMasterTable() {
		return "work";
	}

	@Override
	public boolean notifyChange(int uriType, ContentResolver resolver) {
		// Returns true only when it has sent the notification; every other uri type returns false.
		if (uriType == ProviderSchema.getTypeCode(TaskEntity.class)
				|| uriType == ProviderSchema.getTypeCode(WorkEntity.class)) {
			resolver.notifyChange(URI, null);
			return true;
		}
		return false;
	}
}
