/*
 * Holds one question of an evaluation form: its title, a required flag, an integer type, the guid
 * of the owning form and an order id. All five values use nullable wrapper types and pass
 * unchanged between Jackson, the ContentValues builder and the column reader, so the getters
 * return null wherever no value was set. packValuesTo and unpack handle the same five columns in
 * the same order, after the base-class fields.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

@Table(EvaluationQuestion.TABLE)
@VersionLink("EvaluationQuestion")
public class EvaluationQuestion extends BaseDbEntity implements NetworkEntity,
        Packer<ContentValues>,
        Unpacker<Cursor> {

    public static final String TABLE = "evaluationQuestion";

    @Column(FieldType.TEXT)
    public static final String TITLE = "title";

    @Column(FieldType.INTEGER)
    public static final String REQUIRED = "required";

    @Column(FieldType.INTEGER)
    public static final String TYPE = "type";

    /**
     * Links each question to its parent form by guid.
     */
    @Column(FieldType.TEXT)
    public static final String EVALUATION_FORM_GUID = "evaluationFormGuid";

    /**
     * Stored in an INTEGER column but held as a Long, written with putLong and read with readLong,
     * so the full 64-bit range of a SQLite INTEGER is kept.
     */
    @Column(FieldType.INTEGER)
    public static final String ORDERID = "orderId";

    private static final String EVALUATION_FORM = "evaluationForm";

    private String title;
    private Boolean required;
    private Integer type;
    private String evaluationFormGuid;
    private Long orderId;

    public EvaluationQuestion(){}

    public EvaluationQuestion(Cursor cursor) {
        unpack(cursor);
    }

    @JsonProperty(EVALUATION_FORM_GUID)
    public String getEvaluationFormGuid() {
        return evaluationFormGuid;
    }

    @JsonProperty(ORDERID)
    public Long getOrderId() {
        return orderId;
    }

    /**
     * Returns the nullable Boolean as it is, unlike BaseEvaluationForm.isRequired, so callers must
     * handle null themselves.
     */
    @JsonProperty(REQUIRED)
    public Boolean getRequired() {
        return required;
    }

    @JsonProperty(TITLE)
    public String getTitle() {
        return title;
    }

    @JsonProperty(TYPE)
    public Integer getType() {
        return type;
    }

    /**
     * Writes the base columns first, then title, required, type, form guid and order id. Each
     * value goes in through the builder method that matches its wrapper type.
     */
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(TITLE, title);
        builder.putBoolean(REQUIRED, required);
        builder.putInteger(TYPE, type);
        builder.putString(EVALUATION_FORM_GUID, evaluationFormGuid);
        builder.putLong(ORDERID, orderId);
    }

    @JsonProperty(EVALUATION_FORM_GUID)
    public void setEvaluationFormGuid(String evaluationFormGuid) {
        this.evaluationFormGuid = evaluationFormGuid;
    }

    @JsonProperty(ORDERID)
    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    @JsonProperty(REQUIRED)
    public void setRequired(Boolean required) {
        this.required = required;
    }

    @JsonProperty(TITLE)
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty(TYPE)
    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    /**
     * Reads the same five columns that packValuesTo writes, each through the reader method for its
     * type. The Cursor constructor calls this. EvaluationQuestionWithCriteria inherits it
     * unchanged, so it reads no criteria.
     */
    @Override
    public void unpack(Cursor cursor) {
        ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        title = columnReader.readString(TITLE);
        required = columnReader.readBoolean(REQUIRED);
        type = columnReader.readInteger(TYPE);
        evaluationFormGuid = columnReader.readString(EVALUATION_FORM_GUID);
        orderId = columnReader.readLong(ORDERID);
    }
}
