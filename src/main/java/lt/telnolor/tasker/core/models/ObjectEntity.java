/*
 * Holds one row of the "object" table and converts it between a database cursor, ContentValues for
 * writing, and a key/value map for the network. unpack reads the base columns and then this
 * class's own columns. packValuesTo writes the base columns and then the same set back, and pack
 * returns the inherited getDbValues result. getMap stores the client link under "client" rather
 * than "clientGuid", and adds custom values only when some exist. Custom fields arrive as a map of
 * custom-field guid to value; getCustomValues turns that map into ObjectCustomValueEntity rows
 * tied to this object's guid.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.annotation.NonNull;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner;
import lt.telnolor.tasker.core.models.customfields.ObjectCustomValueEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;
import lt.telnolor.tasker.core.validators.annotations.Regex;
import n.a.i.paging.VersionLink;
import app.network.api.NetworkEntity;
import storage.query.api.Packable;
import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * JSON properties "tags", "id", "client" and "systemId" are skipped on input, as are unknown ones,
 * so the client link is read only through "clientGuid". The foreign key declared on the "client"
 * name points to ClientEntity.
 */
@Table(ObjectEntity.TABLE)
@JsonIgnoreProperties(ignoreUnknown = true, value = {"tags", "id", "client", "systemId"})
@VersionLink("Object")
@ForeignKeys(@ForeignKey(column = ObjectEntity.CLIENT, parent = ClientEntity.class))
public class ObjectEntity extends BaseDbEntity implements NetworkEntity, Packable, Packer<ContentValues>,
        Unpacker<Cursor>, CustomFieldsOwner<ObjectCustomValueEntity> {
    // Table name used by @Table and by anything that queries this entity.
    public static final String TABLE = "object";

    // Each annotated constant names a column and its storage type; the validator annotations set
    // rules on the value. A client guid must be present, and a title must be 2 to 100 characters.
    @Column(FieldType.TEXT)
    @NotBlank
    public static final String CLIENTGUID = "clientGuid";
    @Column(FieldType.TEXT)
    @NotBlank
    @Length(min = 2, max = 100)
    public static final String TITLE = "title";

    @Column(FieldType.TEXT)
    @Length(max = 50)
    public static final String SERIALNUMBER = "serialNumber";

    // Accepts an optional sign and an integer part from 0 to 89 with up to six decimals, or
    // exactly 90 with only zero decimals. For example, "54.687157" passes, while "90.5" and "91"
    // fail. The value must also fit in 9 characters.
    @Column(FieldType.TEXT)
    @Length(max = 9)
    @Regex(pattern = "^(\\+|-)?(?:90(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-8][0-9])(?:(?:\\.[0-9]{1,6})?))$")
    public static final String LATITUDE = "latitude";

    // Accepts an optional sign and an integer part from 0 to 179 with up to six decimals, or
    // exactly 180 with only zero decimals. For example, "25.279651" passes, while "180.1" fails.
    // The 9-character length cap also applies.
    @Column(FieldType.TEXT)
    @Length(max = 9)
    @Regex(pattern = "^(\\+|-)?(?:180(?:(?:\\.0{1,6})?)|(?:[0-9]|[1-9][0-9]|1[0-7][0-9])(?:(?:\\.[0-9]{1,6})?))$")
    public static final String LONGITUDE = "longitude";

    @Column(FieldType.TEXT)
    public static final String NOTE = "note";
    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String ADDRESS = "address";
    @Column(FieldType.TEXT)
    @Length(max = 50)
    public static final String CITY = "city";
    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String SIGNATURECODE = "signatureCode";
    @Column(FieldType.TEXT)
    @Length(max = 255)
    public static final String OBJECTCODE = "objectCode";
    @Column(FieldType.TEXT)
    @Length(max = 15)
    public static final String TYPE = "type";
    // Stored as REAL and read and written through readDouble and putDouble.
    @Column(FieldType.REAL)
    @Length(max = 15)
    public static final String WARRANTYINDICATOR = "warrantyIndicator";
    // Required column with default 0. packValuesTo and getMap both turn a null warrantyRequired
    // into false, so this class never writes null here.
    @Column(value = FieldType.INTEGER, defaultValue = "0", isRequired = true)
    public static final String WARRANTYREQUIRED = "warrantyRequired";
    @Column(FieldType.TEXT)
    @Length(max = 15)
    public static final String APARTMENTNUMBER = "apartmentNumber";


    // Neither constant is a column. CLIENT is the map key that carries clientGuid to the network
    // and the foreign-key name in the class annotation. CUSTOM_VALUES is the map key for the
    // custom field map.
    public static final String CLIENT = "client";
    public static final String CUSTOM_VALUES = "customValues";


    private String clientGuid;
    private String title;
    private String serialNumber;
    private String longitude;
    private String latitude;
    private String note;
    private String address;
    private String city;
    private String signatureCode;
    private String objectCode;
    private String apartmentNumber;
    // New instances start as OBJECT. unpack replaces the value with ObjectType.from applied to the
    // stored string.
    private ObjectType type = ObjectType.OBJECT;
    private Double warrantyIndicator;
    private Boolean warrantyRequired;

    // Keys are custom-field guids and values are the field values, as getCustomValues shows.
    // Insertion order is kept, so rows and map entries come out in the order the fields were set.
    // setCustomFields may leave this null, so every reader checks for null first.
    private Map<String, String> customFields = new LinkedHashMap<>();


    public ObjectEntity() {

    }


    @JsonProperty("clientGuid")
    public String getClientGuid() {
        return clientGuid;
    }

    @JsonProperty("clientGuid")
    public void setClientGuid(final String clientGuid) {
        this.clientGuid = clientGuid;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(final String title) {
        this.title = title;
    }

    @JsonProperty("serialNumber")
    public String getSerialNumber() {
        return serialNumber;
    }

    @JsonProperty("serialNumber")
    public void setSerialNumber(final String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    @JsonProperty("longitude")
    public void setLongitude(final String longitude) {
        this.longitude = longitude;
    }

    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(final String latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("note")
    public String getNote() {
        return note;
    }

    @JsonProperty("note")
    public void setNote(final String note) {
        this.note = note;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("address")
    public void setAddress(final String address) {
        this.address = address;
    }

    @JsonProperty("city")
    public String getCity() {
        return city;
    }

    @JsonProperty("city")
    public void setCity(final String city) {
        this.city = city;
    }

    @JsonProperty("signatureCode")
    public String getSignatureCode() {
        return signatureCode;
    }

    @JsonProperty("signatureCode")
    public void setSignatureCode(final String signatureCode) {
        this.signatureCode = signatureCode;
    }

    @JsonProperty("objectCode")
    public String getObjectCode() {
        return objectCode;
    }

    @JsonProperty("objectCode")
    public void setObjectCode(final String objectCode) {
        this.objectCode = objectCode;
    }

    @JsonProperty("type")
    public ObjectType getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(final ObjectType type) {
        this.type = type;
    }

    @JsonProperty("warrantyIndicator")
    public Double getWarrantyIndicator() {
        return warrantyIndicator;
    }

    @JsonProperty("warrantyIndicator")
    public void setWarrantyIndicator(final Double warrantyIndicator) {
        this.warrantyIndicator = warrantyIndicator;
    }

    @JsonProperty("warrantyRequired")
    public Boolean getWarrantyRequired() {
        return warrantyRequired;
    }

    @JsonProperty("warrantyRequired")
    public void setWarrantyRequired(final Boolean warrantyRequired) {
        this.warrantyRequired = warrantyRequired;
    }

    @JsonProperty("apartmentNumber")
    public String getApartmentNumber() {
        return apartmentNumber;
    }

    @JsonProperty("apartmentNumber")
    public void setApartmentNumber(final String apartmentNumber) {
        this.apartmentNumber = apartmentNumber;
    }

    // Joins address and city with ", " only when both are non-empty. Address "A" with city "B"
    // gives "A, B", only city "B" gives "B", and neither gives "".
    public String getFullAddress() {
        final StringBuilder stringBuilder = new StringBuilder();
        if (!Strings.isNullOrEmpty(getAddress())) {
            stringBuilder.append(getAddress());
        }

        // Checking the builder length rather than the address keeps a missing address from
        // producing a leading ", ".
        if (stringBuilder.length() > 0 && !Strings.isNullOrEmpty(getCity())) {
            stringBuilder.append(", ");
        }

        if (!Strings.isNullOrEmpty(getCity())) {
            stringBuilder.append(getCity());
        }

        return stringBuilder.toString();
    }


    // Delegates to the inherited getDbValues, so the columns written come from the packValuesTo
    // chain.
    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }


    /**
     * Fill in local object fields from cursor.
     *
     * @param cursor - cursor containing parsed fields
     */

    @Override
    public void unpack(final Cursor cursor) {
        // Base columns are filled first so that the fields below start from a row whose shared
        // part is already set.
        final ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        title = columnReader.readString(TITLE);
        serialNumber = columnReader.readString(SERIALNUMBER);
        longitude = columnReader.readString(LONGITUDE);
        latitude = columnReader.readString(LATITUDE);
        note = columnReader.readString(NOTE);
        address = columnReader.readString(ADDRESS);
        city = columnReader.readString(CITY);
        signatureCode = columnReader.readString(SIGNATURECODE);
        objectCode = columnReader.readString(OBJECTCODE);
        clientGuid = columnReader.readString(CLIENTGUID);
        apartmentNumber = columnReader.readString(APARTMENTNUMBER);
        // The type column holds the string form written by packValuesTo through getValue, and
        // ObjectType.from maps it back to the enum.
        type = ObjectType.from(columnReader.readString(TYPE));
        warrantyIndicator = columnReader.readDouble(WARRANTYINDICATOR);
        warrantyRequired = columnReader.readBoolean(WARRANTYREQUIRED);
    }

    // The superclass writes its columns first, then this class writes the same columns unpack
    // reads, so pack followed by unpack restores every field listed here.
    @Override
    public void packValuesTo(final ContentValuesBuilder contentValuesBuilder) {
        super.packValuesTo(contentValuesBuilder);

        contentValuesBuilder.putString(TITLE, title);
        contentValuesBuilder.putString(SERIALNUMBER, serialNumber);
        contentValuesBuilder.putString(LONGITUDE, longitude);
        contentValuesBuilder.putString(LATITUDE, latitude);
        contentValuesBuilder.putString(NOTE, note);
        contentValuesBuilder.putString(ADDRESS, address);
        contentValuesBuilder.putString(CITY, city);
        contentValuesBuilder.putString(SIGNATURECODE, signatureCode);
        contentValuesBuilder.putString(OBJECTCODE, objectCode);
        contentValuesBuilder.putString(CLIENTGUID, clientGuid);
        contentValuesBuilder.putString(APARTMENTNUMBER, apartmentNumber);
        // type must not be null when packing, because getValue is called on it directly.
        contentValuesBuilder.putString(TYPE, type.getValue());
        contentValuesBuilder.putDouble(WARRANTYINDICATOR, warrantyIndicator);
        // A null flag is written as false, which matches the column's default of 0.
        contentValuesBuilder.putBoolean(WARRANTYREQUIRED, warrantyRequired != null ? warrantyRequired : false);
    }

    // The given map object is stored as is and replaces the current one; a null argument makes
    // getCustomValues return an empty list.
    @Override
    @JsonProperty("customValues")
    public void setCustomFields(LinkedHashMap<String, String> customFields) {
        this.customFields = customFields;
    }

    // Builds an entity straight from the cursor's current row.
    public ObjectEntity(Cursor cursor) {
        unpack(cursor);
    }

    // Builds a new list on each call. Each entry in customFields becomes one non-deleted row
    // linked through getGuid, with the field guid taken from the key and a fresh random guid.
    // Calling this twice gives different row guids for the same fields. A null or empty map gives
    // an empty list.
    @NonNull
    @Override
    public List<ObjectCustomValueEntity> getCustomValues() {
        // Captured once before the loop, so every row from a single call shares the same created
        // and updated time.
        final org.threeten.bp.OffsetDateTime now = org.threeten.bp.OffsetDateTime.now();
        final List<ObjectCustomValueEntity> custom = new ArrayList<>();
        if (customFields == null)
            return custom;
        for (Map.Entry<String, String> entry : customFields.entrySet()) {
            final ObjectCustomValueEntity customValue = new ObjectCustomValueEntity();
            customValue.setUpdated(now);
            customValue.setCreated(now);
            customValue.setDeleted(false);
            customValue.setObjectGuid(this.getGuid());
            customValue.setValue(entry.getValue());
            customValue.setCustomFieldGuid(entry.getKey());
            customValue.setGuid(AppUtils.randomUuid());
            custom.add(customValue);
        }
        return custom;
    }

    @NonNull
    @Override
    public WhereClause getCustomFieldsSelection() {
        // Selects the stored custom value rows whose objectGuid column equals this entity's
        // index().
        return WhereClause.equalTo("objectGuid", this.index());
    }

    // Starts from the base map and adds this entity's values under their column names, except that
    // the client guid goes under "client". Null warrantyRequired becomes false. The type field is
    // not put in this map.
    @Override
    public Map<String, Object> getMap() {
        final Map<String, Object> map = super.getMap();

        map.put(ObjectEntity.TITLE, title);
        map.put(ObjectEntity.SERIALNUMBER, serialNumber);
        map.put(ObjectEntity.LONGITUDE, longitude);
        map.put(ObjectEntity.LATITUDE, latitude);
        map.put(ObjectEntity.NOTE, note);
        map.put(ObjectEntity.ADDRESS, address);
        map.put(ObjectEntity.CITY, city);
        map.put(ObjectEntity.SIGNATURECODE, signatureCode);
        map.put(ObjectEntity.OBJECTCODE, objectCode);
        map.put(ObjectEntity.CLIENT, clientGuid);
        map.put(ObjectEntity.APARTMENTNUMBER, apartmentNumber);
        // An empty or null map leaves the "customValues" key out entirely instead of sending an
        // empty object.
        if (customFields != null && !customFields.isEmpty())
            map.put(ObjectEntity.CUSTOM_VALUES, customFields);

        map.put(ObjectEntity.WARRANTYINDICATOR, warrantyIndicator);
        map.put(ObjectEntity.WARRANTYREQUIRED, warrantyRequired != null ? warrantyRequired : false);

        return map;
    }

    @NonNull
    @Override
    public Class<ObjectCustomValueEntity> getCustomFieldClass() {
        return ObjectCustomValueEntity.class;
    }
}
