/*
 * Represents one piece of work on a task, with its duration, prices, VAT, rate and type, and
 * converts it between a Cursor row, ContentValues and a network map like the other table-backed
 * entities. unpackCursor reads the inherited base fields and then each work column by name, and
 * packValuesTo writes the same columns after the base ones. getMap sends the task, object, user,
 * standartizedWork and equipment references under short keys instead of the stored Guid column
 * names. The two enum fields are stored as integers through getValue and rebuilt with parse.
 * Annotations on the column constants declare validation limits and their error messages.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;
import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.MaxValue;
import lt.telnolor.tasker.demo.R;

/**
 * Three parents are declared: the task, the object and the standartized work, each named by its
 * reference column.
 */
@ForeignKeys({
	@ForeignKey(column = "task", parent = TaskEntity.class),
	@ForeignKey(column = "object", parent = ObjectEntity.class),
	@ForeignKey(column = "standartizedWork", parent = StandartizedWorkEntity.class)
})
@Table(WorkEntity.TABLE)
@VersionLink("Work")
public class WorkEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {

	// Each column constant is at once the SQL column name, the ContentValues key and the cursor
	// column name.
	@Column (FieldType.TEXT)
	public static final String TASKGUID = "taskGuid";

	@Column (FieldType.TEXT)
	public static final String OBJECTGUID = "objectGuid";

	@Column (FieldType.TEXT)
	public static final String USERGUID = "userGuid";

	@Column (FieldType.TEXT)
	@Length(max = 255)
	public static final String TITLE = "title";

	// Duration is marked not required for this check and, unlike price and priceWithVat, sets no
	// maxValueError, only the error string to show.
	@Column (FieldType.INTEGER)
	@MaxValue(
		column = "duration",
		entity = WorkEntity.class,
		required = false,
		totalErrorId = R.string.err_work_duration
	)
	public static final String DURATION = "duration";

	// VAT is stored as REAL, yet its minimum of 0 is given with a STRING value type, while rate
	// below uses INTEGER.
	@Column (FieldType.REAL)
	@GreaterThanOrEqual(value = "0", valueType = ValueType.STRING)
	public static final String VAT = "vat";

	@Column (FieldType.INTEGER)
	@GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
	public static final String RATE = "rate";

	// Price is stored as a whole INTEGER, is required by its maximum check, has 10000000 as the
	// limit, and has separate error strings for the final and the total price.
	@Column (FieldType.INTEGER)
	@MaxValue(
		column = "price",
		entity = WorkEntity.class,
		required = true,
		maxValueError = 10000000,
		finalColumnId = R.string.err_final_price,
		totalErrorId = R.string.err_work_price
	)
	public static final String PRICE = "price";

	// Same limit and required flag as price, with its own error strings.
	@Column (FieldType.INTEGER)
	@MaxValue(
		column = "priceWithVat",
		entity = WorkEntity.class,
		required = true,
		maxValueError = 10000000,
		finalColumnId = R.string.err_final_price_with_vat,
		totalErrorId = R.string.err_work_price_with_vat
	)
	public static final String PRICEWITHVAT = "priceWithVat";

	@Column (FieldType.TEXT)
	public static final String DESCRIPTION = "description";

	@Column (FieldType.TEXT)
	public static final String STANDARTIZEDWORKGUID = "standartizedWorkGuid";

	@Column (FieldType.INTEGER)
	public static final String SUGGESTED_DURATION = "suggestedDuration";

	@Column (FieldType.INTEGER)
	public static final String UNIT = "unit";

	@Column (FieldType.INTEGER)
	public static final String WORKTYPE = "workType";

	@Column (FieldType.INTEGER)
	public static final String WORKTIMETYPE = "workTimeType";

	@Column (FieldType.TEXT)
	public static final String EQUIPMENT_GUID = "equipmentGuid";


	// References to parent rows are kept as GUID strings; getMap renames their keys, while
	// packValuesTo keeps the column names.
	private String taskGuid;
	private String objectGuid;
	private String userGuid;
	private String title;

	// Numeric fields are boxed, so a missing value stays null and is handed as null to putInteger
	// and to the map.
	private Integer duration;

	private Double vat;

	private Integer rate;

	private Integer price;

	private Integer priceWithVat;

	private String description;
	private String standartizedWorkGuid;

	private Integer suggestedDuration;

	private Integer unit;

	// New instances start as HOURS and WORK_HOURS; reading a cursor replaces both with whatever
	// parse returns.
	private WorkType workType = WorkType.HOURS;

	private WorkHoursType workTimeType = WorkHoursType.WORK_HOURS;

	private String equipmentGuid;


	public static final String TABLE = "work";
	private static final String TASK = "task";
	private static final String OBJECT = "object";
	private static final String USER = "user";
	// Used only as the getMap key for equipmentGuid; unlike the other reference keys, it is
	// public.
	public static final String EQUIPMENT = "equipment";
	private static final String STANDARTIZEDWORK = "standartizedWork";

	public WorkEntity() {

	}

	private void unpackCursor(Cursor cursor) {
		final ColumnReader cursorColumnReader = new CursorColumnReader(cursor);
		setBaseFromCursor(cursorColumnReader);
		taskGuid = cursorColumnReader.readString(TASKGUID);
		objectGuid = cursorColumnReader.readString(OBJECTGUID);
		userGuid = cursorColumnReader.readString(USERGUID);
		title = cursorColumnReader.readString(TITLE);
		duration = cursorColumnReader.readInteger(DURATION);
		// VAT is the only value read as a double, matching its REAL column.
		vat = cursorColumnReader.readDouble(VAT);
		rate = cursorColumnReader.readInteger(RATE);
		price = cursorColumnReader.readInteger(PRICE);
		priceWithVat = cursorColumnReader.readInteger(PRICEWITHVAT);
		description = cursorColumnReader.readString(DESCRIPTION);
		standartizedWorkGuid = cursorColumnReader.readString(STANDARTIZEDWORKGUID);
		suggestedDuration = cursorColumnReader.readInteger(SUGGESTED_DURATION);
		unit = cursorColumnReader.readInteger(UNIT);

		// Both types are stored as integers, and parse turns the stored number back into the enum
		// value.
		workType = WorkType.parse(cursorColumnReader.readInteger(WORKTYPE));
		workTimeType = WorkHoursType.parse(cursorColumnReader.readInteger(WORKTIMETYPE));

		equipmentGuid = cursorColumnReader.readString(EQUIPMENT_GUID);
	}

	@JsonProperty ("description")
	public String getDescription() {
		return description;
	}

	@JsonProperty ("duration")
	public Integer getDuration() {
		return duration;
	}

	@JsonProperty ("equipmentGuid")
	public String getEquipmentGuid() {
		return equipmentGuid;
	}

	@Override
	public Map<String, Object> getMap() {
		final Map<String, Object> map = super.getMap();
		map.put(TASK, taskGuid);
		map.put(OBJECT, objectGuid);
		map.put(USER, userGuid);
		map.put(TITLE, title);
		map.put(DURATION, duration);
		map.put(VAT, vat);
		map.put(RATE, rate);
		map.put(PRICE, price);
		map.put(PRICEWITHVAT, priceWithVat);
		map.put(DESCRIPTION, description);
		map.put(STANDARTIZEDWORK, standartizedWorkGuid);
		map.put(SUGGESTED_DURATION, suggestedDuration);
		map.put(UNIT, unit);

		// workType is dereferenced with no null check, so after setWorkType(null) this call
		// throws, while a null workTimeType just leaves its key out of the map.
		map.put(WORKTYPE, workType.getValue());
		if (workTimeType != null) {
			map.put(WORKTIMETYPE, workTimeType.getValue());
		}

		map.put(EQUIPMENT, equipmentGuid);

		return map;
	}

	@JsonProperty ("objectGuid")
	public String getObjectGuid() {
		return objectGuid;
	}

	@JsonProperty ("price")
	public Integer getPrice() {
		return price;
	}

	@JsonProperty ("priceWithVat")
	public Integer getPriceWithVat() {
		return priceWithVat;
	}

	@JsonProperty ("rate")
	public Integer getRate() {
		return rate;
	}

	@JsonProperty ("standartizedWorkGuid")
	public String getStandartizedWorkGuid() {
		return standartizedWorkGuid;
	}

	@JsonProperty ("suggestedDuration")
	public Integer getSuggestedDuration() {
		return suggestedDuration;
	}

	@JsonProperty ("taskGuid")
	public String getTaskGuid() {
		return taskGuid;
	}

	@JsonProperty ("title")
	public String getTitle() {
		return title;
	}

	@JsonProperty ("unit")
	public Integer getUnit() {
		return unit;
	}

	@JsonProperty ("userGuid")
	public String getUserGuid() {
		return userGuid;
	}

	@JsonProperty ("vat")
	public Double getVat() {
		return vat;
	}

	@JsonProperty ("workTimeType")
	public WorkHoursType getWorkTimeType() {
		return workTimeType;
	}

	@JsonProperty ("workType")
	public WorkType getWorkType() {
		return workType;
	}


	@Override
	public void packValuesTo(ContentValuesBuilder r) {
		super.packValuesTo(r);
		r.putString(TASKGUID, taskGuid);
		r.putString(OBJECTGUID, objectGuid);
		r.putString(USERGUID, userGuid);
		r.putString(TITLE, title);
		r.putInteger(DURATION, duration);
		// VAT goes through putDouble so it lands in the REAL column as declared.
		r.putDouble(VAT, vat);
		r.putInteger(RATE, rate);
		r.putInteger(PRICE, price);
		r.putInteger(PRICEWITHVAT, priceWithVat);
		r.putString(DESCRIPTION, description);
		r.putString(STANDARTIZEDWORKGUID, standartizedWorkGuid);
		r.putInteger(SUGGESTED_DURATION, suggestedDuration);
		r.putInteger(UNIT, unit);

		// The same null handling as in getMap: a null workType throws here, and a null
		// workTimeType means its column is not written at all.
		r.putInteger(WORKTYPE, workType.getValue());
		if (workTimeType != null) {
			r.putInteger(WORKTIMETYPE, workTimeType.getValue());
		}

		r.putString(EQUIPMENT_GUID, equipmentGuid);
	}

	@JsonProperty ("description")
	public void setDescription(String description) {
		this.description = description;
	}

	@JsonProperty ("duration")
	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	@JsonProperty ("equipmentGuid")
	public void setEquipmentGuid(final String equipmentGuid) {
		this.equipmentGuid = equipmentGuid;
	}

	@JsonProperty ("objectGuid")
	public void setObjectGuid(String objectGuid) {
		this.objectGuid = objectGuid;
	}

	@JsonProperty ("price")
	public void setPrice(Integer price) {
		this.price = price;
	}

	@JsonProperty ("priceWithVat")
	public void setPriceWithVat(Integer priceWithVat) {
		this.priceWithVat = priceWithVat;
	}

	@JsonProperty ("rate")
	public void setRate(Integer rate) {
		this.rate = rate;
	}

	@JsonProperty ("standartizedWorkGuid")
	public void setStandartizedWorkGuid(String standartizedWorkGuid) {
		this.standartizedWorkGuid = standartizedWorkGuid;
	}

	@JsonProperty ("suggestedDuration")
	public void setSuggestedDuration(Integer suggestedDuration) {
		this.suggestedDuration = suggestedDuration;
	}

	@JsonProperty ("taskGuid")
	public void setTaskGuid(String taskGuid) {
		this.taskGuid = taskGuid;
	}

	@JsonProperty ("title")
	public void setTitle(String title) {
		this.title = title;
	}

	@JsonProperty ("unit")
	public void setUnit(Integer unit) {
		this.unit = unit;
	}

	@JsonProperty ("userGuid")
	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	@JsonProperty ("vat")
	public void setVat(Double vat) {
		this.vat = vat;
	}

	@JsonProperty ("workTimeType")
	public void setWorkTimeType(final WorkHoursType workTimeType) {
		this.workTimeType = workTimeType;
	}

	@JsonProperty ("workType")
	public void setWorkType(final WorkType workType) {
		this.workType = workType;
	}

	// Delegates to the inherited getDbValues rather than building the values here.
	@Override
	public ContentValues pack() throws IllegalArgumentException {
		return getDbValues();
	}

	@Override
	public void unpack(Cursor cursor) throws QueryException, IllegalArgumentException {
		unpackCursor(cursor);
	}

	// Reads the cursor's current row through unpackCursor, the same path unpack uses.
	public WorkEntity(Cursor cursor) {
		unpackCursor(cursor);
	}

}
