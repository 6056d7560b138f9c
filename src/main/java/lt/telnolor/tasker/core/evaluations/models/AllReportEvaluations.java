/*
 * Declares the report_evaluations view: evaluations inner-joined to their question and form,
 * selecting the form's title and guid under the names form_title and form_id. It never sends
 * change notifications of its own.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table("report_evaluations")
public class AllReportEvaluations extends BaseSQLJoinEntity {

    public static final String EVALUATION_FORM_GUID = "form_id";
    public static final String EVALUATION_FORM_TITLE = "form_title";
    public static final String EVALUATION_QUESTION_TITLE = "eval_title";
    public static final String EVALUATION_CRITERIA_TITLE = "criteria_title";
    public static final String EVALUATION_NOTE = "eval_note";
    public static final String EVALUATION_TYPE= "eval_type";
    public static final String TABLE = "report_evaluations";
    public static final Uri URI = ProviderSchema.getUriForPath(TABLE);

    /**
     * Only the two form columns are selected, so a form appears once for each evaluation that
     * reaches it through a question.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            //evaluationForm.title AS
            getColumn("evaluationForm", "title", EVALUATION_FORM_TITLE),
    //evaluationForm.guid AS
            getColumn("evaluationForm", "guid", EVALUATION_FORM_GUID),

    };

    public AllReportEvaluations(int mUriType) {
        super(mUriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder qb) {
        if (uriType == mUriType) {
            StringBuilder s = new StringBuilder();
            s.append("evaluation");
            // The INNER JOINs drop any evaluation whose question is missing and any question whose
            // form is missing, so only fully linked evaluations produce rows.
            s.append(" INNER JOIN ");
            s.append("evaluationQuestion");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluation", "evaluationQuestionGuid", "evaluationQuestion", "guid"));
            s.append(" INNER JOIN ");
            s.append("evaluationForm");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationQuestion", "evaluationFormGuid", "evaluationForm", "guid"));
            qb.setTables(s.toString());
            return ALL_COLUMNS;
        }
        // Other uri types get null, and the builder is left unchanged.
        return null;
    }


    /**
     * Returns false for every uri type and notifies nothing.
     */
    @Override
    public boolean notifyChange(int uriType, ContentResolver resolver) {
        return false;
    }
}
