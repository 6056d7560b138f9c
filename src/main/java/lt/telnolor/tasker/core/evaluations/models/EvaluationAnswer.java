/*
 * Stores one answer within an evaluation: the guid of the evaluation, the guid of the chosen
 * criteria, and optional free text. It packs into ContentValues and reads from a Cursor like the
 * other models, but it does not implement NetworkEntity. Before delegating to the base class,
 * getDbValues assigns a random guid when none is set, so a new answer can be saved without a guid
 * from the server. getMap builds a small map of the timestamps, the deleted flag and the custom
 * answer, and it leaves out both guids.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

import lt.telnolor.database_cp.annotations.Column;
import lt.telnolor.database_cp.annotations.FieldType;
import lt.telnolor.database_cp.annotations.ForeignKey;
import lt.telnolor.database_cp.annotations.ForeignKeys;
import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.core.cursor.ColumnReader;
import lt.telnolor.tasker.core.cursor.CursorColumnReader;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.contentvalues.ContentValuesBuilder;
import lt.telnolor.tasker.core.utils.AppUtils;

import storage.query.api.Packer;
import storage.query.api.Unpacker;

/**
 * The answer references its parent evaluation and criteria through the EVALUATION and CRITERIA
 * names, which differ from the stored guid column names.
 */
@ForeignKeys({
        @ForeignKey(parent = EvaluationEntity.class, column = EvaluationAnswer.EVALUATION),
        @ForeignKey(parent = EvaluationCriteria.class, column = EvaluationAnswer.CRITERIA)
})
@Table(EvaluationAnswer.TABLE)
public class EvaluationAnswer extends BaseDbEntity implements Packer<ContentValues>,
        Unpacker<Cursor>{

    public static final String TABLE = "evaluationAnswer";

    @Column(FieldType.TEXT)
    public static final String EVALUATIONGUID = "evaluationGuid";

    // The constant is named CRITERIAGUID, but the column and JSON key it supplies are
    // evaluationCriteriaGuid.
    @Column(FieldType.TEXT)
    public static final String CRITERIAGUID = "evaluationCriteriaGuid";

    @Column(FieldType.TEXT)
    public static final String CUSTOMANSWER = "customAnswer";

    static final String EVALUATION = "evaluation";
    static final String CRITERIA = "evaluationCriteria";

    private String evaluationGuid;
    private String evaluationCriteriaGuid;
    private String customAnswer;


    public EvaluationAnswer(){}

    public EvaluationAnswer(Cursor cursor) {
        unpackCursor(cursor);
    }

    @JsonProperty(CUSTOMANSWER)
    public String getCustomAnswer() {
        return customAnswer;
    }

    // Gives the entity a guid before the base class builds the values, so every write through pack
    // or getDbValues carries one. The guid is stored on the object, so later calls reuse it rather
    // than generating another.
    @Override
    public ContentValues getDbValues() {
        if(getGuid() == null){
            Log.w("TODO", "server does not have guid " + getClass());
            setGuid(AppUtils.randomUuid());
        }
        return super.getDbValues();
    }

    @JsonProperty(CRITERIAGUID)
    public String getEvaluationCriteriaGuid() {
        return evaluationCriteriaGuid;
    }

    @JsonProperty(EVALUATIONGUID)
    public String getEvaluationGuid() {
        return evaluationGuid;
    }

    // Builds a new map with four entries on each call. A null deleted flag becomes false, so an
    // answer with deleted unset maps to deleted=false. Created and updated pass through as
    // returned.
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("created", getCreated());
        map.put("updated", getUpdated());
        map.put("deleted", getDeleted() == null ? false : getDeleted());
        map.put(CUSTOMANSWER, customAnswer);
        return map;
    }

    // Writes the base columns first, then the criteria guid, the evaluation guid and the custom
    // text, using the same keys that unpackCursor reads.
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(CRITERIAGUID, evaluationCriteriaGuid);
        builder.putString(EVALUATIONGUID, evaluationGuid);
        builder.putString(CUSTOMANSWER, customAnswer);
    }

    @JsonProperty(CUSTOMANSWER)
    public void setCustomAnswer(String customAnswer) {
        this.customAnswer = customAnswer;
    }

    @JsonProperty(CRITERIAGUID)
    public void setEvaluationCriteriaGuid(String evaluationCriteriaGuid) {
        this.evaluationCriteriaGuid = evaluationCriteriaGuid;
    }

    @JsonProperty(EVALUATIONGUID)
    public void setEvaluationGuid(String evaluationGuid) {
        this.evaluationGuid = evaluationGuid;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor c) throws QueryException, IllegalArgumentException {
        unpackCursor(c);
    }

    // Reads the base fields, then the criteria guid, the evaluation guid and the custom answer
    // from the current row. Both the Cursor constructor and unpack end here.
    private void unpackCursor(Cursor cursor){
        ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        evaluationCriteriaGuid = columnReader.readString(CRITERIAGUID);
        evaluationGuid = columnReader.readString(EVALUATIONGUID);
        customAnswer = columnReader.readString(CUSTOMANSWER);
    }
}
