/*
 * Adds an array of a question's criteria for JSON while mapping to the same evaluationQuestion
 * table. Because packValuesTo and unpack are inherited unchanged, the array is neither written to
 * nor read from that table.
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

@Table(EvaluationQuestion.TABLE)
@VersionLink("EvaluationQuestion")
public class EvaluationQuestionWithCriteria extends EvaluationQuestion implements NetworkEntity,
        Packer<ContentValues>, Unpacker<Cursor> {

    private EvaluationCriteria[] evaluationCriterias;

    public EvaluationCriteria[] getEvaluationCriterias() {
        return evaluationCriterias;
    }

    @JsonProperty("evaluationCriterias")
    public void setEvaluationCriterias(EvaluationCriteria[] evaluationCriterias) {
        this.evaluationCriterias = evaluationCriterias;
    }
}
