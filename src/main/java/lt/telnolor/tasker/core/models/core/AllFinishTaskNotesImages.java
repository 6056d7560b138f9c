/*
 * Defines a read-only content-provider view of notes joined to their images, with each note's
 * image locations collapsed into one IMAGE_PATHS string by GROUP_CONCAT. appendQuery sets the join
 * on the query builder and returns the shared projection when the URI type matches; notifyChange
 * never broadcasts.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table( AllFinishTaskNotesImages.ALL_FINISH_TASK_NOTES_IMAGES )
public class AllFinishTaskNotesImages extends BaseSQLJoinEntity {

	public static final String ALL_FINISH_TASK_NOTES_IMAGES = "all_finish_tasks_notes_images";
	public static final String IMAGE_PATHS = "IMAGE_PATHS";
	public static final Uri URI = ProviderSchema.getUriForPath( ALL_FINISH_TASK_NOTES_IMAGES );
	/**
	 * Computed once when the class loads and shared by every query on this view.
	 */
	public static final String[] ALL_COLUMNS = generateColumns();

	public AllFinishTaskNotesImages( int id ) {
		super( id );
	}

	private static String[] generateColumns() {
		List<String> columns = new ArrayList<>();
		columns.add( getColumn( "note", "guid", "guid" ) );
		columns.add( getColumn( "note", "title", "title" ) );
		columns.add( getColumn( "note", "visible", "visible" ) );
		// ';'-separated list of image paths, falling back to local file URIs
		columns.add( "GROUP_CONCAT(" + "CASE WHEN" + " " + "image.path"
				+ " IS NULL THEN " + "'file://' || " + "image.pathToFile"
				+ " ELSE " + "image.path" + " END "
				+ ",';') AS " + IMAGE_PATHS );
		return columns.toArray( new String[0] );
	}

	@Override
	public String[] appendQuery( int uriType, SQLiteQueryBuilder qBuilder ) {
		// Returns null for any other URI type.
		if ( uriType == mUriType ) {
			// The LEFT JOIN keeps notes that have no images; for those notes the image columns are
			// NULL.
			qBuilder.setTables( String.format( "%s LEFT JOIN %s ON %s.%s=%s.%s",
					"note",
					"image",
					"note", "guid",
					"image", "noteGuid"
			) );
			return ALL_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange( int uriType, ContentResolver contentResolver ) {
		// Always returns false without notifying, so observers of URI are not told about note or
		// image changes through this view.
		return false;
	}
}
