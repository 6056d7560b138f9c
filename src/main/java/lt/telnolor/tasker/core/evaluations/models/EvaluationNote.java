/*
 * Links a note to an evaluation by guid and is stored in the evaluationNote table, with foreign
 * keys to the evaluation and the criteria. Values move between a Cursor and ContentValues as in
 * the other models, with the base fields handled first. Before the base class builds the values,
 * getDbValues gives the note a random guid when it has none. getMap returns only the timestamps,
 * the deleted flag and the note guid.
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
 * The foreign keys name the "evaluation" and "evaluationCriteria" columns by literal strings,
 * while the entity itself holds no criteria guid field.
 */
@Table(EvaluationNote.TABLE)
@ForeignKeys({
        @ForeignKey(parent = EvaluationEntity.class, column = "evaluation"),
        @ForeignKey(parent = EvaluationCriteria.class, column = "evaluationCriteria")
})
public class EvaluationNote extends BaseDbEntity implements Packer<ContentValues>,
        Unpacker<Cursor> {

    public static final String TABLE = "evaluationNote";

    @Column(FieldType.TEXT)
    public static final String EVALUATIONGUID = "evaluationGuid";

    // The field evaluationNoteGuid is stored under this noteGuid column and travels under this
    // JSON key.
    @Column(FieldType.TEXT)
    public static final String NOTEGUID = "noteGuid";

    private String evaluationNoteGuid;
    private String evaluationGuid;


    public EvaluationNote(){}

    public EvaluationNote(Cursor cursor) {
        unpackCursor(cursor);
    }

    // Sets a random guid when one is missing, so every saved note has one. The guid stays on the
    // object, so later calls keep the same value.
    @Override
    public ContentValues getDbValues() {
        if(getGuid() == null){
            Log.w("TODO", "server does not have guid " + getClass());
            setGuid(AppUtils.randomUuid());
        }
        return super.getDbValues();
    }

    @JsonProperty(EVALUATIONGUID)
    public String getEvaluationGuid() {
        return evaluationGuid;
    }

    @JsonProperty(NOTEGUID)
    public String getEvaluationNoteGuid() {
        return evaluationNoteGuid;
    }

    // Builds a new map with four entries on each call, and a null deleted flag maps to false. For
    // example, a note with deleted unset gives deleted=false, and noteGuid comes from
    // evaluationNoteGuid.
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("created", getCreated());
        map.put("updated", getUpdated());
        map.put("deleted", getDeleted() == null ? false : getDeleted());
        map.put(NOTEGUID, evaluationNoteGuid);
        return map;
    }

    // Writes the base columns first, then noteGuid and evaluationGuid under the same keys that
    // unpackCursor reads.
    @Override
    public void packValuesTo(ContentValuesBuilder builder) {
        super.packValuesTo(builder);
        builder.putString(NOTEGUID, evaluationNoteGuid);
        builder.putString(EVALUATIONGUID, evaluationGuid);
    }

    @JsonProperty(EVALUATIONGUID)
    public void setEvaluationGuid(String evaluationGuid) {
        this.evaluationGuid = evaluationGuid;
    }

    @JsonProperty(NOTEGUID)
    public void setEvaluationNoteGuid(String evaluationNoteGuid) {
        this.evaluationNoteGuid = evaluationNoteGuid;
    }

    @Override
    public ContentValues pack() throws IllegalArgumentException {
        return getDbValues();
    }

    @Override
    public void unpack(Cursor c) throws QueryException, IllegalArgumentException {
        unpackCursor(c);
    }

    // Reads the base fields, then noteGuid and evaluationGuid from the current row. Both the
    // Cursor constructor and unpack end here.
    private void unpackCursor(Cursor cursor){
        ColumnReader columnReader = new CursorColumnReader(cursor);
        setBaseFromCursor(columnReader);
        evaluationNoteGuid = columnReader.readString(NOTEGUID);
        evaluationGuid = columnReader.readString(EVALUATIONGUID);
    }
}
