/*
 * Declares the eval_form_filled view: each evaluation form joined to its questions and to those
 * questions' evaluations, selecting the form's guid and title. It refreshes when a form, question
 * or evaluation changes, on either of that table's type codes.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table(AllEvalFormFilled.EVAL_FORM_FILLED)
public final class AllEvalFormFilled extends BaseSQLJoinEntity {

    public static final String EVAL_FORM_FILLED = "eval_form_filled";
    public static final Uri URI = ProviderSchema.getUriForPath(EVAL_FORM_FILLED);
    /**
     * Only form columns are selected, so a form appears once for every question and evaluation
     * pairing the joins produce, and the same guid and title repeat.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            String.format("%s.%s AS %s", "evaluationForm", "guid", "guid"),
            String.format("%s.%s AS %s", "evaluationForm", "title", "title"),

    };

    public AllEvalFormFilled(int mUriType) {
        super(mUriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder builder) {
        if (uriType == mUriType) {
            StringBuilder s = new StringBuilder();
            s.append("evaluationForm");
            // Both joins are LEFT, so a form with no questions, or a question with no evaluations,
            // still yields a row with null in the joined columns.
            s.append(" LEFT JOIN ");
            s.append("evaluationQuestion");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationQuestion", "evaluationFormGuid", "evaluationForm", "guid"));

            s.append(" LEFT JOIN ");
            s.append("evaluation");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationQuestion", "guid", "evaluation", "evaluationQuestionGuid"));
            builder.setTables(s.toString());
            return ALL_COLUMNS;
        }
        return null;
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver
            resolver) {
        // Each table is matched on its type code and on the code after it, so both of its uri
        // types trigger a refresh; the method returns false either way.
        if (uriType == ProviderSchema.getTypeCode(EvaluationForm.class) || uriType == ProviderSchema.getTypeCode(EvaluationForm.class) + 1 ||
                uriType == ProviderSchema.getTypeCode(EvaluationQuestion.class) || uriType == ProviderSchema.getTypeCode(EvaluationQuestion.class) + 1 ||
                uriType == ProviderSchema.getTypeCode(EvaluationEntity.class) || uriType == ProviderSchema.getTypeCode(EvaluationEntity.class) + 1)
            resolver.notifyChange(URI, null);
        return false;
    }
}
