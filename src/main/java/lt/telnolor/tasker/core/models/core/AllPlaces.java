/*
 * Deprecated joined view of place records with their place details, served through the content
 * provider. appendQuery sets the join and returns a fixed projection for its own URI type;
 * notifyChange re-broadcasts on URI when the place or place-record URI type changes.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.PlaceEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;

@Deprecated
@Table(AllPlaces.ALL_PLACES)
public class AllPlaces extends BaseSQLJoinEntity {

	public static final String ALL_PLACES = "all_places";
	public static final Uri URI = ProviderSchema.getUriForPath( ALL_PLACES );

	/**
	 * The alias guid is used twice, first for place.guid and last for placeRecord.guid, so code
	 * reading guid has to pick the intended column position.
	 */
	public static final String[] ALL_PLACES_COLUMNS = new String[] {

			"place.guid AS guid",
			"place.title AS title",
			"place.scanCode AS scanCode",
			"place.deleted AS deleted",
			"place.note AS note",
			"place.objectGuid AS objectGuid",
			"placeRecord.created AS created",
			"placeRecord.updated AS updated",
			"placeRecord.scanTime AS scanTime",
			"placeRecord.taskGuid AS taskGuid",
			"placeRecord.isScanned AS isScanned",
			"placeRecord.guid AS guid"
	};

	public AllPlaces( int id ) {
		super( id );
	}

	@Override
	public String[] appendQuery( int uriType, SQLiteQueryBuilder qBuilder ) {
		if ( uriType == mUriType ) {
			// Rows come from placeRecord. A record whose place is missing still appears, with NULL
			// place columns.
			qBuilder.setTables( "placeRecord LEFT JOIN place ON placeRecord.placeGuid = place.guid" );
			return ALL_PLACES_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange( int uriType, ContentResolver cResolver ) {
		if ( uriType == ProviderSchema.getTypeCode( PlaceEntity.class ) ||
				uriType == ProviderSchema.getTypeCode( PlaceRecordEntity.class ) ) {
			cResolver.notifyChange( URI, null );
			return true;
		}
		return false;
	}
}
