/*
 * Evaluation record that, on top of what it inherits from EvaluationEntity, carries the notes and
 * answers received with it. Jackson fills these two arrays through the annotated setters, and the
 * getters return the same arrays.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentValues;
import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonProperty;

import lt.telnolor.database_cp.annotations.Table;

import app.network.api.NetworkEntity;
import storage.query.api.Packer;
import storage.query.api.Unpacker;
import n.a.i.paging.VersionLink;

@Table("evaluation")
@VersionLink("Evaluation")
public class EvaluationWithAnswers extends EvaluationEntity
        implements NetworkEntity, Packer<ContentValues>, Unpacker<Cursor> {
    private EvaluationNote[] evaluationNotes;
    private EvaluationAnswer[] evaluationAnswers;

    public EvaluationAnswer[] getEvaluationAnswers() {
        return evaluationAnswers;
    }

    public EvaluationNote[] getEvaluationNotes() {
        return evaluationNotes;
    }

    @JsonProperty("evaluationAnswers")
    public void setEvaluationAnswers(EvaluationAnswer[] evaluationAnswers) {
        this.evaluationAnswers = evaluationAnswers;
    }

    /**
     * The JSON key here is the singular "evaluationNote", while the field and getter use the
     * plural. Whatever array Jackson supplies, including null, is stored as is.
     */
    @JsonProperty("evaluationNote")
    public void setEvaluationNote(EvaluationNote[] evaluationNote) {
        evaluationNotes = evaluationNote;
    }
}
