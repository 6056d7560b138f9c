/*
 * Maps a standardized material between a database row, a JSON payload and a flat map. unpack reads
 * a Cursor row field by field after the base fields, packValuesTo writes the same columns into a
 * ContentValuesBuilder, and pack returns the inherited getDbValues result. getMap gives the same
 * values under network keys, and puts materialTypeGuid under the key materialType. Custom field
 * values arrive as a guid-to-value map through setCustomFields. They are turned into child
 * entities only when getCustomValues is called, while getCustomFieldsSelection gives the where
 * clause that finds values already stored.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;
import androidx.annotation.NonNull;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner;
import lt.telnolor.tasker.core.models.customfields.StandardizedMaterialCustomValueEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;

/**
 * Jackson drops incoming id and materialType properties, and any property this class doesn't map,
 * so the material type is only set when it arrives as materialTypeGuid.
 */
@JsonIgnoreProperties(value = {"id", "materialType"}, ignoreUnknown = true)
@VersionLink("StandartizedMaterial")
@Table(StandartizedMaterialEntity.TABLE)
@ForeignKeys(
    @ForeignKey(
            column = "materialType",
            parent = MaterialTypeEntity.class
    )
)
public class StandartizedMaterialEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>,
        Unpacker<Cursor>, CustomFieldsOwner<StandardizedMaterialCustomValueEntity> {

    // Table name used by the Table annotation; each column constant below carries its column type
    // and the validation rules for its field.
    public static final String TABLE = "standartizedMaterial";
    // Title must be non-blank and between 1 and 255 characters long.
    @Column(FieldType.TEXT)
    @NotBlank
    @Length(min = 1, max = 255)
    public static final String TITLE = "title";
    // Price is an INTEGER column that must be present and at least 0, so a price of -1 fails
    // validation while 0 passes.
    @Column(FieldType.INTEGER)
    @NotBlank
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String PRICE = "price";
    // Serial number has no NotBlank rule, so it may be left out, but it may be at most 50
    // characters.
    @Column(FieldType.TEXT)
    @Length(max = 50)
    public static final String SERIALNUMBER = "serialNumber";
    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String HASHTAG = "hashtag";
    // Must not be blank; getMap sends this value under the key materialType rather than under this
    // column name.
    @Column(value = FieldType.TEXT)
    @NotBlank
    public static final String MATERIALTYPEGUID = "materialTypeGuid";
    // Stored in an INTEGER column but written with putBoolean and read back with readBoolean.
    @Column(FieldType.INTEGER)
    public static final String REQUIRE_DESCRIPTION = "requireDescription";
    @Column(FieldType.REAL)
    public static final String VAT = "vat";
    // JSON property name under which the custom field map arrives; it is not a database column and
    // unpack never reads it.
    private static final String CUSTOM_VALUES = "customValues";
    // Key used only by getMap for the material type guid.
    private static final String MATERIALTYPE = "materialType";
    private String title;
    private Integer price;
    private String serialNumber;
    private String hashtag;
    private String materialTypeGuid;
    private Boolean requireDescription;
    private Double vat;
    // Custom field guid mapped to its value; the LinkedHashMap keeps insertion order, which
    // getCustomValues follows. setCustomFields may replace it with null.
    private Map<String, String> customFields = new LinkedHashMap<>();

    public StandartizedMaterialEntity() {
    }

    // Fills every field from the cursor's current row, so the cursor must already be positioned on
    // a row.
    public StandartizedMaterialEntity(Cursor cursor) {
        unpack(cursor);
    }


    @Override
    @NonNull
    public Class<StandardizedMaterialCustomValueEntity> getCustomFieldClass() {
        return StandardizedMaterialCustomValueEntity.class;
    }

    // Selects stored custom values whose standardizedMaterialGuid equals this entity's index().
    @Override
    @NonNull
    public WhereClause getCustomFieldsSelection() {
        return WhereClause.equalTo("standardizedMaterialGuid", index());
    }

    // Replaces the whole map rather than merging into it, and keeps the caller's map instance;
    // null is accepted and later yields no custom values.
    @Override
    @JsonProperty(CUSTOM_VALUES)
    public void setCustomFields(LinkedHashMap<String, String> customFields) {
        this.customFields = customFields;
    }

    // Builds a fresh list on each call, with one new child entity per map entry. The key becomes
    // the custom field guid, the entry value becomes the value, this material's guid becomes the
    // owner, and each entity gets a new random guid, deleted false, and created and updated set to
    // one shared timestamp. Two calls therefore return entities with different guids. A map of two
    // entries gives two entities in insertion order, and a null or empty map gives an empty list.
    @Override
    @NonNull
    public List<StandardizedMaterialCustomValueEntity> getCustomValues() {
        // Read once so that every entity built in this call gets the same created and updated
        // time.
        org.threeten.bp.OffsetDateTime now = org.threeten.bp.OffsetDateTime.now();
        List<StandardizedMaterialCustomValueEntity> values = new ArrayList<>();
        if (this.customFields == null) {
            return values;
        }
        for (Map.Entry<String, String> option : this.customFields.entrySet()) {
            StandardizedMaterialCustomValueEntity value = new StandardizedMaterialCustomValueEntity();
            value.setUpdated(now);
            value.setCreated(now);
            value.setDeleted(false);
            value.setStandardizedMaterialGuid(this.getGuid());
            value.setValue(option.getValue());
            value.setCustomFieldGuid(option.getKey());
            value.setGuid(AppUtils.randomUuid());
            values.add(value);
        }
        return values;
    }

    // Starts from the base entity's map and adds this class's fields; any of them, such as vat or
    // requireDescription, may be null.
    @Override
    public Map<String, Object> getMap() {
        final Map<String, Object> map = super.getMap();
        map.put(TITLE, this.title);
        map.put(PRICE, this.price);
        map.put(SERIALNUMBER, this.serialNumber);
        map.put(HASHTAG, this.hashtag);
        map.put(MATERIALTYPE, this.materialTypeGuid);
        map.put(REQUIRE_DESCRIPTION, this.requireDescription);
        map.put(VAT, this.vat);
        return map;
    }

    /**
     * Returns title
     *
     * @return the title
     */
    @JsonProperty(TITLE)
    public String getTitle() {
        return this.title;
    }

    /**
     * Returns price
     *
     * @return the price
     */
    @JsonProperty(PRICE)
    public Integer getPrice() {
        return this.price;
    }

    /**
     * Returns serialNumber
     *
     * @return the serialNumber
     */
    @JsonProperty(SERIALNUMBER)
    public String getSerialNumber() {
        return this.serialNumber;
    }

    /**
     * Returns hashtag
     *
     * @return the hashtag
     */
    @JsonProperty(HASHTAG)
    public String getHashtag() {
        return this.hashtag;
    }

    /**
     * Returns materialTypeGuid
     *
     * @return the materialTypeGuid
     */
    @JsonProperty(MATERIALTYPEGUID)
    public String getMaterialTypeGuid() {
        return this.materialTypeGuid;
    }

    /**
     * Returns requireDescription
     *
     * @return the requireDescription
     */
    @JsonProperty(REQUIRE_DESCRIPTION)
    public Boolean getRequireDescription() {
        return this.requireDescription;
    }

    /**
     * Returns vat
     *
     * @return the vat
     */
    @JsonProperty(VAT)
    public Double getVat() {
        return this.vat;
    }

    // Writes the base columns first, then one value per column constant; null fields are passed to
    // the builder unchanged.
    @Override
    public void packValuesTo(ContentValuesBuilder cb) {
        super.packValuesTo(cb);
        cb.putString(TITLE, title);
        cb.putInteger(PRICE, price);
        cb.putString(SERIALNUMBER, serialNumber);
        cb.putString(HASHTAG, hashtag);
        cb.putString(MATERIALTYPEGUID, materialTypeGuid);
        cb.putBoolean(REQUIRE_DESCRIPTION, requireDescription);
        cb.putDouble(VAT, vat);
    }

    /**
     * Sets title to title
     *
     * @param title the title to set
     */
    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets price to price
     *
     * @param price the price to set
     */
    @JsonProperty(PRICE)
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Sets serialNumber to serialNumber
     *
     * @param serialNumber the serialNumber to set
     */
    @JsonProperty(SERIALNUMBER)
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Sets hashtag to hashtag
     *
     * @param hashtag the hashtag to set
     */
    @JsonProperty(HASHTAG)
    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    /**
     * Sets materialTypeGuid to materialTypeGuid
     *
     * @param materialTypeGuid the materialTypeGuid to set
     */
    @JsonProperty(MATERIALTYPEGUID)
    public void setMaterialTypeGuid(String materialTypeGuid) {
        this.materialTypeGuid = materialTypeGuid;
    }

    /**
     * Sets requireDescription to requireDescription
     *
     * @param requireDescription the requireDescription to set
     */
    @JsonProperty(REQUIRE_DESCRIPTION)
    public void setRequireDescription(Boolean requireDescription) {
        this.requireDescription = requireDescription;
    }

    /**
     * Sets vat to vat
     *
     * @param vat the vat to set
     */
    @JsonProperty(VAT)
    public void setVAT(Double vat) {
        this.vat = vat;
    }


    // Returns the inherited getDbValues result; no columns are added here.
    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    // Reads the base fields through setBaseFromCursor, then each column by its constant name,
    // overwriting every field. Custom fields are not read from the cursor and keep their current
    // map.
    @Override
    public void unpack(Cursor cursor) {
        final ColumnReader ourc = new CursorColumnReader(cursor);
        setBaseFromCursor(ourc);
        this.title = ourc.readString(TITLE);
        this.price = ourc.readInteger(PRICE);
        this.serialNumber = ourc.readString(SERIALNUMBER);
        this.hashtag = ourc.readString(HASHTAG);
        this.materialTypeGuid = ourc.readString(MATERIALTYPEGUID);
        this.requireDescription = ourc.readBoolean(REQUIRE_DESCRIPTION);
        this.vat = ourc.readDouble(VAT);
    }
}
