/*
 * Joins task mates to their user rows for a content-provider view, giving the mate columns their
 * own aliases apart from the user columns. appendQuery supplies the join and projection for its
 * own URI type; notifyChange re-broadcasts on URI when a task-mate or user URI type changes.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.core.users.UserEntity;

@Table(AllMates.ALL_MATES)
public final class AllMates extends BaseSQLJoinEntity {

	public static final String ALL_MATES = "all_mates";
	/**
	 * Mate fields get distinct aliases such as mateGuid and mateDeleted, so they don't collide
	 * with the user's guid and deleted.
	 */
	private static final String MATE_GUID = getColumn( "taskMate", "guid",
			"mateGuid" );
	private static final String MATE_CREATED = getColumn( "taskMate", "created",
			"taskMateCreatedDate" );
	private static final String MATE_UPDATED = getColumn( "taskMate", "updated",
			"taskMateUpdatedDate" );
	private static final String MATE_DELETED = getColumn( "taskMate", "deleted",
			"mateDeleted" );

	/**
	 * User columns keep their plain names, so the cursor's guid, created and deleted belong to the
	 * user, not to the task mate.
	 */
	private static final String USER_SERVER_ID = getColumn( "user", "guid",
			"guid" );
	private static final String USER_NAME = getColumn( "user", "name",
			"name" );
	private static final String USER_SURNAME = getColumn( "user", "surname",
			"surname" );
	private static final String USER_CREATED = getColumn( "user", "created",
			"created" );
	private static final String USER_UPDATED = getColumn( "user", "updated",
			"updated" );
	private static final String USER_DELETED = getColumn( "user", "deleted",
			"deleted" );

	public static final String[] ALL_COLUMNS = new String[]{
			MATE_GUID,
			MATE_CREATED,
			MATE_UPDATED,
			MATE_DELETED,

			USER_SERVER_ID,
			USER_NAME,
			USER_SURNAME,
			USER_CREATED,
			USER_UPDATED,
			USER_DELETED
	};

	public static final Uri URI = ProviderSchema.getUriForPath( ALL_MATES );

	public AllMates( int id ) {
		super( id );
	}

	@Override
	public String[] appendQuery( int uriType, SQLiteQueryBuilder qBuilder ) {
		if ( uriType == mUriType ) {
			// The LEFT JOIN keeps task mates whose user row is missing, with NULL user columns.
			qBuilder.setTables( "taskMate LEFT JOIN user ON taskMate.mateGuid=user.guid" );
			return ALL_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange( int uriType, ContentResolver cResolver ) {
		// Only the exact entity type codes match here; unlike AllMaterials, a code plus one does
		// not.
		if ( uriType == ProviderSchema.getTypeCode( TaskMateEntity.class )
				|| uriType == ProviderSchema.getTypeCode( UserEntity.class ) ) {
			cResolver.notifyChange( URI, null );
			return true;
		}
		return false;
	}
}
