/*
 * Read-only content-provider view of work-user rows joined to their work and task. Only workUser
 * columns are projected, taken from WorkUserEntity's schema when the class loads.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table( AllTaskWorkUsers.ALL_TASK_WORK_USERS )
public class AllTaskWorkUsers extends BaseSQLJoinEntity {

	public static final String ALL_TASK_WORK_USERS = "all_tasks_work_users";
	public static final Uri URI = ProviderSchema.getUriForPath( ALL_TASK_WORK_USERS );
	public static final String[] ALL_COLUMNS = generateColumns();

	public AllTaskWorkUsers( int id ) {
		super( id );
	}

	/**
	 * Each schema column is qualified by the workUser table and aliased to its plain name, keeping
	 * the array the same length and order as the schema.
	 */
	private static String[] generateColumns() {
		String[] columns = ProviderSchema.getColumns( WorkUserEntity.class );
		String[] allColumns = new String[columns.length];
		for ( int i = 0; i < columns.length; i++ ) {
			allColumns[i] = getColumn( "workUser", columns[i], columns[i] );
		}
		return allColumns;
	}

	@Override
	public String[] appendQuery( int uriType, SQLiteQueryBuilder qBuilder ) {
		if ( uriType == mUriType ) {
			// work and task are joined, but they add no projected columns.
			qBuilder.setTables( "workUser LEFT JOIN work ON workUser.workGuid=work.guid"
					+ " LEFT JOIN task ON work.taskGuid=task.guid" );
			return ALL_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange( int uriType, ContentResolver contentResolver ) {
		// Always false; this view never notifies observers.
		return false;
	}
}
