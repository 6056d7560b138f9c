/*
 * Models an office record that is exchanged as JSON and stored as six text columns in the
 * "offices" table. Jackson fills the fields through the annotated setters. packValuesTo writes the
 * base entity's values and then the office's values under the column-name constants. unpackCursor
 * reads them back from a cursor row under the same names, so a field renamed in one place must be
 * renamed in the other.
 */
package lt.telnolor.tasker.core.models.core;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.annotations.Regex;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

/**
 * JSON properties that this class does not declare are skipped rather than causing a failure.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Table(OfficeEntity.TABLE)
@VersionLink(value = "Office")
public class OfficeEntity extends BaseDbEntity implements NetworkEntity,
        Packer<ContentValues>, Unpacker<Cursor> {

    public static final String TABLE = "offices";

    private String address;
    private String longitude;
    private String latitude;
    private String phone;
    private String email;
    private String title;

    /**
     * Each constant serves both as the declared TEXT column and as the key used when packing and
     * reading.
     */
    @Column(value = FieldType.TEXT)
    public static final String ADDRESS = "address";
    @Column(value = FieldType.TEXT)
    public static final String LONGITUDE = "longitude";
    @Column(value = FieldType.TEXT)
    public static final String LATITUDE = "latitude";
    /**
     * The pattern accepts an optional leading plus and then one or more digits, spaces,
     * parentheses or hyphens. For example, "+370 (5) 123-45" matches, while "12a" and the empty
     * string do not.
     */
    @Column(value = FieldType.TEXT)
    @Regex(pattern = "^\\+?[()\\-\\d ]+$")
    public static final String PHONE = "phone";
    @Column(value = FieldType.TEXT)
    public static final String EMAIL = "email";
    @Column(value = FieldType.TEXT)
    public static final String TITLE = "title";

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("longitude")
    public String getLongitude() {
        return longitude;
    }

    @JsonProperty("latitude")
    public String getLatitude() {
        return latitude;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("longitude")
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @JsonProperty("latitude")
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @JsonProperty("phone")
    public void setPhone(String phone) {
        this.phone = phone;
    }

    @JsonProperty("email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void packValuesTo(ContentValuesBuilder x) {
        // The base values are written first so the stored row also carries the inherited columns.
        super.packValuesTo(x);

        x.putString(ADDRESS, address);
        x.putString(LONGITUDE, longitude);
        x.putString(LATITUDE, latitude);
        x.putString(PHONE, phone);
        x.putString(EMAIL, email);
        x.putString(TITLE, title);
    }

    /**
     * Reads the row the cursor currently points at, so the cursor must already be positioned on a
     * row.
     */
    public OfficeEntity(Cursor cursor) {
        unpackCursor(cursor);
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        // Delegates to the inherited getDbValues.
        return getDbValues();
    }

    @Override
    public void unpack(Cursor from) throws QueryException, IllegalArgumentException {
        unpackCursor(from);
    }

    /**
     * Shared by the cursor constructor and unpack: it fills the base fields first and then the six
     * office fields.
     */
    private void unpackCursor(Cursor cursor) {
        ColumnReader reader = new CursorColumnReader(cursor);
        setBaseFromCursor(reader);

        title = reader.readString(TITLE);
        address = reader.readString(ADDRESS);
        longitude = reader.readString(LONGITUDE);
        latitude = reader.readString(LATITUDE);
        phone = reader.readString(PHONE);
        email = reader.readString(EMAIL);
    }

    /**
     * The no-argument constructor leaves every field null, which Jackson needs in order to create
     * instances before calling the setters.
     */
    public OfficeEntity() {

    }
}
