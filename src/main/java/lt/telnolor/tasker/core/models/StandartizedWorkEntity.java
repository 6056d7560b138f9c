/*
 * Maps a standardized work item between a database row, a JSON payload and a flat map, the same
 * way as the material entity but with a day rate, a night rate and a work type. The work type is
 * stored as its integer value: packValuesTo writes getValue(), unpack turns the stored integer
 * back into an enum through WorkType.parse, and getMap sends the integer or null. Custom field
 * values come in as a guid-to-value map and become child entities only when getCustomValues runs,
 * while getCustomFieldsSelection finds the stored ones.
 */
package lt.telnolor.tasker.core.models;

import android.content.ContentValues;
import android.database.Cursor;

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
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.models.customfields.CustomFieldsOwner;
import lt.telnolor.tasker.core.models.customfields.StandardizedWorkCustomValueEntity;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.WhereClause;
import lt.telnolor.tasker.core.validators.ValueType;
import lt.telnolor.tasker.core.validators.annotations.GreaterThanOrEqual;
import lt.telnolor.tasker.core.validators.annotations.Length;
import lt.telnolor.tasker.core.validators.annotations.NotBlank;

@VersionLink("StandartizedWork")
@Table(StandartizedWorkEntity.TABLE)
public class StandartizedWorkEntity extends BaseDbEntity implements NetworkEntity, Packer<ContentValues>,
        Unpacker<Cursor>, CustomFieldsOwner<StandardizedWorkCustomValueEntity> {

    public static final String TABLE = "standartizedWork";
    /**
     * Title must be non-blank and between 1 and 255 characters long.
     */
    @Column(FieldType.TEXT)
    @NotBlank
    @Length(min = 1, max = 255)
    public static final String TITLE = "title";
    /**
     * Rate and nightRate must both be present and at least 0; a value of -5 in either one fails
     * validation.
     */
    @Column(FieldType.INTEGER)
    @NotBlank
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String RATE = "rate";
    @Column(FieldType.INTEGER)
    @NotBlank
    @GreaterThanOrEqual(value = "0", valueType = ValueType.INTEGER)
    public static final String NIGHTRATE = "nightRate";
    /**
     * Holds the integer that WorkType.getValue() returns, not the enum name.
     */
    @Column(FieldType.INTEGER)
    public static final String WORKTYPE = "workType";
    /**
     * Stored in an INTEGER column but written with putBoolean and read back with readBoolean.
     */
    @Column(FieldType.INTEGER)
    public static final String REQUIRE_DESCRIPTION = "requireDescription";
    @Column(FieldType.REAL)
    public static final String VAT = "vat";
    /**
     * Public, so code outside this class can use the JSON key under which the custom value map
     * arrives; it is not a database column.
     */
    public static final String CUSTOM_VALUES = "customValues";
    private String title;
    private Integer rate;
    private Integer nightRate;
    private WorkType workType;
    private Boolean requireDescription;
    private Double vat;
    /**
     * Custom field guid mapped to its value; the LinkedHashMap keeps insertion order, which
     * getCustomValues follows. setCustomFields may replace it with null.
     */
    private Map<String, String> customFields = new LinkedHashMap<>();

    public StandartizedWorkEntity() {
    }

    /**
     * Fills every field from the cursor's current row, so the cursor must already be positioned on
     * a row.
     */
    public StandartizedWorkEntity(Cursor cursor) {
        unpack(cursor);
    }

    @Override
    @NonNull
    public Class<StandardizedWorkCustomValueEntity> getCustomFieldClass() {
        return StandardizedWorkCustomValueEntity.class;
    }

    @Override
    @NonNull
    public WhereClause getCustomFieldsSelection() {
        // Selects stored custom values whose standardizedWorkGuid equals this entity's index().
        return WhereClause.equalTo("standardizedWorkGuid", index());
    }

    @Override
    @JsonProperty(CUSTOM_VALUES)
    public void setCustomFields(LinkedHashMap<String, String> customFields) {
        // Replaces the whole map and keeps the caller's instance; null is accepted and then yields
        // an empty list of custom values.
        this.customFields = customFields;
    }

    /**
     * Creates new child entities on every call, one per map entry in insertion order. The key
     * becomes the custom field guid and the entry value becomes the value; the owner is this
     * work's guid and each entity gets a fresh random guid. For example, a map with three entries
     * gives three entities that share one timestamp, and a second call gives three more entities
     * with new guids.
     */
    @Override
    @NonNull
    public List<StandardizedWorkCustomValueEntity> getCustomValues() {
        // Taken once so all entities from this call share the same created and updated time.
        org.threeten.bp.OffsetDateTime now = org.threeten.bp.OffsetDateTime.now();
        List<StandardizedWorkCustomValueEntity> values = new ArrayList<>();
        if (this.customFields == null) {
            return values;
        }
        for (Map.Entry<String, String> option : this.customFields.entrySet()) {
            StandardizedWorkCustomValueEntity value = new StandardizedWorkCustomValueEntity();
            value.setUpdated(now);
            value.setCreated(now);
            value.setDeleted(false);
            value.setStandardizedWorkGuid(this.getGuid());
            value.setValue(option.getValue());
            value.setCustomFieldGuid(option.getKey());
            value.setGuid(AppUtils.randomUuid());
            values.add(value);
        }
        return values;
    }

    @Override
    public Map<String, Object> getMap() {
        final Map<String, Object> map = super.getMap();
        map.put(TITLE, this.title);
        map.put(RATE, this.rate);
        map.put(NIGHTRATE, this.nightRate);
        // A null workType is sent as null here, whereas packValuesTo substitutes HOURS, so once
        // the entity has been packed the map shows HOURS's value instead.
        map.put(WORKTYPE, this.workType == null ? null : this.workType.getValue());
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
     * Returns rate
     *
     * @return the rate
     */
    @JsonProperty(RATE)
    public Integer getRate() {
        return this.rate;
    }

    /**
     * Returns nightRate
     *
     * @return the nightRate
     */
    @JsonProperty(NIGHTRATE)
    public Integer getNightRate() {
        return this.nightRate;
    }

    /**
     * Returns workType
     *
     * @return the workType
     */
    @JsonProperty(WORKTYPE)
    public WorkType getWorkType() {
        return this.workType;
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

    /**
     * Writes the base columns first, then this class's columns.
     */
    @Override
    public void packValuesTo(ContentValuesBuilder cb) {
        super.packValuesTo(cb);
        cb.putString(TITLE, this.title);
        cb.putInteger(RATE, this.rate);
        cb.putInteger(NIGHTRATE, this.nightRate);
        // A missing work type is saved as HOURS, and the field itself is changed, so getWorkType
        // returns HOURS after the entity has been packed.
        if (this.workType == null) {
            this.workType = WorkType.HOURS;
        }
        cb.putInteger(WORKTYPE, this.workType.getValue());
        cb.putBoolean(REQUIRE_DESCRIPTION, this.requireDescription);
        cb.putDouble(VAT, this.vat);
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
     * Sets rate to rate
     *
     * @param rate the rate to set
     */
    @JsonProperty(RATE)
    public void setRate(Integer rate) {
        this.rate = rate;
    }

    /**
     * Sets nightRate to nightRate
     *
     * @param nightRate the nightRate to set
     */
    @JsonProperty(NIGHTRATE)
    public void setNightRate(Integer nightRate) {
        this.nightRate = nightRate;
    }

    /**
     * Sets workType to workType
     *
     * @param workType the workType to set
     */
    @JsonProperty(WORKTYPE)
    public void setWorkType(WorkType workType) {
        this.workType = workType;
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

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor cursor) {
        // Base fields come first, then each column by its constant name, overwriting every field;
        // custom fields are left as they are.
        final ColumnReader ourc = new CursorColumnReader(cursor);
        setBaseFromCursor(ourc);
        this.title = ourc.readString(TITLE);
        this.rate = ourc.readInteger(RATE);
        this.nightRate = ourc.readInteger(NIGHTRATE);
        // The column holds the integer written from getValue(), so parse must accept every value
        // that packValuesTo can write.
        this.workType = WorkType.parse(ourc.readInteger(WORKTYPE));
        this.requireDescription = ourc.readBoolean(REQUIRE_DESCRIPTION);
        this.vat = ourc.readDouble(VAT);
    }
}
