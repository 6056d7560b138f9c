/*
 * Joined view of images with their note's title and visibility, served through the content
 * provider. The image columns come from ImageEntity's schema when the class loads, and no change
 * notifications are sent.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.ImageEntity;

@Table( AllTaskNotesImages.ALL_TASK_NOTES_IMAGES )
public class AllTaskNotesImages extends BaseSQLJoinEntity {

	public static final String ALL_TASK_NOTES_IMAGES = "all_tasks_notes_images";
	public static final Uri URI = ProviderSchema.getUriForPath( ALL_TASK_NOTES_IMAGES );
	public static final String[] ALL_COLUMNS = generateColumns();

	public AllTaskNotesImages( int id ) {
		super( id );
	}

	/**
	 * Copies every ImageEntity column, qualified by the image table and aliased to its own name,
	 * then appends two note columns. With 5 image columns the array has 7 entries, and indexes 5
	 * and 6 hold note title and visible.
	 */
	private static String[] generateColumns() {
		String[] columns = ProviderSchema.getColumns( ImageEntity.class );
		String[] allColumns = new String[columns.length + 2];
		for ( int i = 0; i < columns.length; i++ ) {
			allColumns[i] = getColumn( "image", columns[i], columns[i] );
		}
		allColumns[columns.length] = getColumn( "note", "title", "title" );
		allColumns[columns.length + 1] = getColumn( "note", "visible", "visible" );
		return allColumns;
	}

	@Override
	public String[] appendQuery( int uriType, SQLiteQueryBuilder qBuilder ) {
		if ( uriType == mUriType ) {
			// The LEFT JOIN keeps images that have no note, with NULL title and visible; task is
			// joined, but none of its columns are projected.
			qBuilder.setTables( "image LEFT JOIN note ON image.noteGuid=note.guid LEFT JOIN task ON note.taskGuid=task.guid" );
			return ALL_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange( int uriType, ContentResolver contentResolver ) {
		// Returns false for every type, so no notification reaches URI from this view.
		return false;
	}
}
