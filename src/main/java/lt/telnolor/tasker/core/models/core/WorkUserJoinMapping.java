/*
 * Supplies a content-provider query that left-joins workUser rows to work rows, matching workGuid
 * to work.guid. It returns the link's guid, its userGuid, the matched work's guid and the link's
 * _dataStatus. appendQuery acts only for the uri type given at construction, and notifyChange
 * never sends a notification.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

/**
 * Joins work users with their works.
 */
@Table(WorkUserJoinMapping.WORK_USER_JOIN_MAPPING)
public class WorkUserJoinMapping extends BaseSQLJoinEntity {

	public static final Uri URI = ProviderSchema.getUriForPath(WorkUserJoinMapping.WORK_USER_JOIN_MAPPING);

	public static final String WORK_USER_JOIN_MAPPING = "Work_User_Join_Mapping";
	public static final String WORK_USER_LOCAL_GUID = "work_user_local_id";
	public static final String WORK_SERVER_ID = "work_server_id";

	/**
	 * The userGuid and _dataStatus columns keep their own names as aliases. work_server_id is null
	 * when no work row matches, because the join is a LEFT JOIN.
	 */
	public static final String[] WORKS_USER_JOIN_COLUMNS = new String[]{
			BaseSQLJoinEntity.getColumn(WorkUserEntity.TABLE, "guid", WORK_USER_LOCAL_GUID),
			BaseSQLJoinEntity.getColumn(WorkUserEntity.TABLE, WorkUserEntity.USERGUID, WorkUserEntity.USERGUID),
			BaseSQLJoinEntity.getColumn("work", "guid", WORK_SERVER_ID),
			BaseSQLJoinEntity.getColumn(WorkUserEntity.TABLE, "_dataStatus", "_dataStatus"),
	};

	public WorkUserJoinMapping(int uriType) {
		super(uriType);
	}

	@Override
	public String[] appendQuery(int uriType, SQLiteQueryBuilder queryBuilder) {
		// Any other uri type leaves the builder unchanged and gets null back.
		if (uriType == mUriType) {
			queryBuilder.setTables(WorkUserEntity.TABLE
					+ " LEFT JOIN work ON "
					+ WorkUserEntity.TABLE + "." + WorkUserEntity.WORKGUID + " = "
					+ "work.guid");
			return WORKS_USER_JOIN_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange(int uriType, ContentResolver resolver) {
		return false;
	}
}
