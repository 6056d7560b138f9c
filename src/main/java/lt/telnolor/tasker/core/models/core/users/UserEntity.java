/*
 * Maps a user record between three forms: a database row, a JSON object and a key-value map.
 * Jackson reads and fills the fields through the @JsonProperty accessors. unpack copies one Cursor
 * row into the fields, and packValuesTo writes them back as named columns; pack returns the
 * inherited getDbValues result. The column-name constants serve as keys in both directions, so
 * renaming one changes the stored column, the map key and what unpack looks for, all at once.
 */
package lt.telnolor.tasker.core.models.core.users;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.UserRole;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import storage.query.api.Unpacker;
import storage.query.api.Packer;
import n.a.i.paging.VersionLink;

@VersionLink("User")
@Table(UserEntity.TABLE)
public class UserEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
	private String email;
	@Column(value = FieldType.TEXT, isRequired = true)
	public static final String NAME = "name";
	private String name;

	private String officeGuid;

	private String phone;
	@Column(value = FieldType.TEXT, isRequired = true)
	public static final String ROLE = "role";
	private UserRole role;
	@Column(value = FieldType.TEXT, isRequired = true)
	public static final String SURNAME = "surname";
	private String surname;
	@Column(FieldType.TEXT)
	public static final String EMAIL = "email";
	@Column(FieldType.TEXT)
	public static final String PHONE = "phone";
	@Column(FieldType.TEXT)
	public static final String OFFICEGUID = "officeGuid";
	public static final String TABLE = "user";
	/**
	 * Key used only by getMap for the office GUID, unlike the "officeGuid" column name that pack
	 * and unpack use.
	 */
	private static final String OFFICE = "office";
	public static final String OFFICE_GUID = "office_guid";
	
	@JsonProperty("email")
	public String getEmail() {
		return email;
	}

	@Override
	public Map<String, Object> getMap() {
		Map<String, Object> m = super.getMap();

		m.put(NAME, name);
		m.put(SURNAME, surname);
		if (role != null)
			m.put(ROLE, role);
		m.put(EMAIL, email);
		m.put(OFFICE, officeGuid);

		return m;
	}

	@JsonProperty("name")
	public String getName() {
		return name;
	}

	@JsonProperty("officeGuid")
	public String getOfficeGuid() {
		return officeGuid;
	}

	@JsonProperty("phone")
	public String getPhone() {
		return phone;
	}

	@JsonProperty("role")
	public UserRole getRole() {
		return role;
	}

	@JsonProperty("surname")
	public String getSurname() {
		return surname;
	}

	@Override
	public void packValuesTo(ContentValuesBuilder bean) {
		super.packValuesTo(bean);
		bean.putString(NAME, name);
		bean.putString(SURNAME, surname);
		if (role != null)
		bean.putString(ROLE, role.name());
		bean.putString(EMAIL, email);
		bean.putString(PHONE, phone);
		bean.putString(OFFICEGUID, officeGuid);
	}

	@JsonProperty("email")
	public void setEmail(String email) {
		this.email = email;
	}

	@JsonProperty("name")
	public void setName(String name) {
		this.name = name;
	}

	@JsonProperty("officeGuid")
	public void setOfficeGuid(String officeGuid) {
		this.officeGuid = officeGuid;
	}

	@JsonProperty("phone")
	public void setPhone(String phone) {
		this.phone = phone;
	}

	@JsonProperty("role")
	public void setRole(UserRole role) {
		this.role = role;
	}

	@JsonProperty("surname")
	public void setSurname(String surname) {
		this.surname = surname;
	}

	@Override
	public ContentValues pack() throws IllegalArgumentException {
		return getDbValues();
	}

	@Override
	public void unpack(Cursor cursor) {
		ColumnReader columnReader = new CursorColumnReader(cursor);
		setBaseFromCursor(columnReader);

		name = columnReader.readString(NAME);
		surname = columnReader.readString(SURNAME);
		// UserRole.valueOf needs the exact constant name that packValuesTo writes: any other
		// string throws IllegalArgumentException, and null throws NullPointerException.
		role = UserRole.valueOf(columnReader.readString(ROLE));
		email = columnReader.readString(EMAIL);
		officeGuid = columnReader.readString(OFFICEGUID);
		phone = columnReader.readString(PHONE);
	}

	public UserEntity() { }

	/**
	 * Builds the entity from the cursor's current row, so the cursor must already be positioned on
	 * a row.
	 */
	public UserEntity(Cursor cursor) {
		unpack(cursor);
	}
}
