/*
 * Serves a joined view of materials with their optional standardized material and material type
 * through the content provider. appendQuery builds the join and returns a fixed projection whose
 * aliases are the public MATERIAL_* and STANDARDIZED_MATERIAL_GUID constants, so cursor readers
 * find columns by those names. notifyChange re-broadcasts on URI when the URI type is the material
 * or standardized-material type code, or either code plus one.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.StandartizedMaterialEntity;

/**
 * Get all materials and standardized materials in one
 */

@Table(AllMaterials.ALL_MATERIALS)
public final class AllMaterials extends BaseSQLJoinEntity {

	/**
	 * This name is both the table annotation and the provider path used to build URI.
	 */
	public static final String ALL_MATERIALS = "all_materials";
	public static final String STANDARDIZED_MATERIAL_GUID = "standardized_material_guid";
	public static final String MATERIAL_GUID = "material_guid";
	public static final String MATERIAL_TITLE = "material_title";
	public static final String MATERIAL_DESCRIPTION = "material_description";
	public static final String MATERIAL_AMOUNT = "material_amount";
	public static final String MATERIAL_PRICE_WITH_VAT = "material_price_with_vat";
	public static final String MATERIAL_PRICE = "material_price";
	public static final String MATERIAL_SERIAL_NUMBER = "material_serial_number";
	public static final String MATERIAL_USER = "material_user";
	public static final String MATERIAL_CREATED = "material_created";
	public static final String MATERIAL_UPDATED = "material_updated";
	public static final String MATERIAL_TYPE_TITLE = "material_type_title";
	public static final String MATERIAL_SUGGESTED_AMOUNT = "material_suggested_amount";

	private static final String ALL_MATERIALS_GUID = getColumn( "material", "guid",
			MATERIAL_GUID );
	/**
	 * Falls back to the standardized material's title when the material's own title is NULL. For
	 * example, a material with a NULL title linked to a standardized row titled Cable yields
	 * material_title Cable.
	 */
	private static final String ALL_MATERIALS_TITLE = "IFNULL(material.title,standartizedMaterial.title) AS material_title";
	private static final String ALL_MATERIALS_STANDARDIZED_MATERIAL_GUID = getColumn( "standartizedMaterial", "guid",
			STANDARDIZED_MATERIAL_GUID );
	private static final String ALL_MATERIALS_AMOUNT = getColumn( "material", "amount",
			MATERIAL_AMOUNT );
	private static final String ALL_MATERIALS_DESCRIPTION = getColumn( "material", "description",
			MATERIAL_DESCRIPTION );
	private static final String ALL_MATERIALS_CREATED = getColumn( "material", "created",
			MATERIAL_CREATED );
	private static final String ALL_MATERIALS_UPDATED = getColumn( "material", "updated",
			MATERIAL_UPDATED );
	private static final String ALL_MATERIALS_SERIAL_NUMBER = getColumn( "material", "serialNumber",
			MATERIAL_SERIAL_NUMBER );
	private static final String ALL_MATERIALS_PRICE = getColumn( "material", "price",
			MATERIAL_PRICE );
	private static final String ALL_MATERIAL_PRICE_WITH_VAT = getColumn( "material", "priceWithVat",
			MATERIAL_PRICE_WITH_VAT );
	private static final String ALL_MATERIALS_USER = getColumn( "material", "userGuid",
			MATERIAL_USER );
	private static final String ALL_MATERIALS_SUGGESTED_AMOUNT = getColumn( "material", "suggestedAmount",
			MATERIAL_SUGGESTED_AMOUNT );
	private static final String ALL_MATERIALS_TYPE_TITLE = getColumn( "materialType", "title",
			MATERIAL_TYPE_TITLE );

	/**
	 * This array fixes the cursor's column order. A new entry here also needs a public alias
	 * constant, so that readers can look the column up by name.
	 */
	public static final String[] ALL_MATERIALS_COLUMNS = new String[]{
			ALL_MATERIALS_GUID,
			ALL_MATERIALS_TITLE,
			ALL_MATERIALS_STANDARDIZED_MATERIAL_GUID,
			ALL_MATERIALS_AMOUNT,
			ALL_MATERIALS_DESCRIPTION,
			ALL_MATERIALS_PRICE,
			ALL_MATERIAL_PRICE_WITH_VAT,
			ALL_MATERIALS_CREATED,
			ALL_MATERIALS_UPDATED,
			ALL_MATERIALS_SERIAL_NUMBER,
			ALL_MATERIALS_USER,
			ALL_MATERIALS_SUGGESTED_AMOUNT,
			ALL_MATERIALS_TYPE_TITLE
	};

	public static final Uri URI = ProviderSchema.getUriForPath( ALL_MATERIALS );

	public AllMaterials( int id ) {
		super( id );
	}

	@Override
	public String[] appendQuery( int uriType, SQLiteQueryBuilder qBuilder ) {
		if ( uriType == mUriType ) {
			// Rows come from material. Both joins are LEFT, so a material with no standardized
			// material or no type still appears, with NULLs in those columns.
			qBuilder.setTables( "material LEFT JOIN standartizedMaterial ON material.standartizedMaterialGuid=standartizedMaterial.guid"
					+ " LEFT JOIN materialType ON material.materialTypeGuid=materialType.guid" );
			return ALL_MATERIALS_COLUMNS;
		}
		return null;
	}

	@Override
	public boolean notifyChange( int uriType, ContentResolver cResolver ) {
		// Matches each entity's type code and that code plus one. If MaterialEntity had code 10,
		// URI types 10 and 11 would both trigger a notification.
		if ( uriType == ProviderSchema.getTypeCode( MaterialEntity.class )
				|| uriType == ProviderSchema.getTypeCode( StandartizedMaterialEntity.class )
				|| uriType == ProviderSchema.getTypeCode( MaterialEntity.class ) + 1
				|| uriType == ProviderSchema.getTypeCode( StandartizedMaterialEntity.class ) + 1 ) {
			// Passing null as the observer means no observer is excluded, so every observer
			// registered on URI is notified.
			cResolver.notifyChange( URI, null );
			return true;
		}
		return false;
	}
}
