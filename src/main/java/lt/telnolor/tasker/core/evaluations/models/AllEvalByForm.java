/*
 * Declares the evalByForm join for the content provider: evaluation rows left-joined to their
 * question and to that question's form. It exposes the evaluation fields plus the question's
 * required flag, type and form guid. appendQuery supplies the table expression and columns for its
 * own uri type, and notifyChange refreshes this uri when any of the three joined tables changes.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table("evalByForm")
public class AllEvalByForm extends BaseSQLJoinEntity {

    public static final String TABLE = "evalByForm";
    /**
     * Columns come only from evaluation and evaluationQuestion; evaluationForm takes part only in
     * the join.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            getColumn("evaluation", "guid", "guid"),
            getColumn("evaluation", "evaluationQuestionGuid", "evaluationQuestionGuid"),
            getColumn("evaluation", "taskGuid", "taskGuid"),
            getColumn("evaluation", "note", "note"),
            getColumn("evaluation", "created", "created"),
            getColumn("evaluation", "updated", "updated"),
            getColumn("evaluation", "deleted", "deleted"),
            getColumn("evaluationQuestion", "required", "required"),
            getColumn("evaluationQuestion", "type", "type"),
            getColumn("evaluationQuestion", "evaluationFormGuid", "evaluationFormGuid")

    };

    public static final Uri URI = ProviderSchema.getUriForPath(TABLE);

    public AllEvalByForm(int mUriType) {
        super(mUriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder builder) {
        if (uriType == mUriType) {
            StringBuilder s = new StringBuilder();
            s.append("evaluation");
            // The LEFT JOIN keeps an evaluation that has no matching question, with null in the
            // question columns.
            s.append(" LEFT JOIN ");
            s.append("evaluationQuestion");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluation", "evaluationQuestionGuid", "evaluationQuestion", "guid"));
            s.append(" LEFT JOIN ");
            s.append("evaluationForm");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationQuestion", "evaluationFormGuid", "evaluationForm", "guid"));
            builder.setTables(s.toString());
            return ALL_COLUMNS;
        }
        // Any other uri type gets null and leaves the builder untouched.
        return null;
    }


    @Override
    public boolean notifyChange(int uriType, ContentResolver resolver) {
        // Only the base type codes of the three tables are checked, and the method returns false
        // in every case.
        if (uriType == ProviderSchema.getTypeCode(EvaluationEntity.class) ||
                uriType == ProviderSchema.getTypeCode(EvaluationQuestion.class) ||
                uriType == ProviderSchema.getTypeCode(EvaluationForm.class))
            resolver.notifyChange(URI, null);
        return false;
    }

}
