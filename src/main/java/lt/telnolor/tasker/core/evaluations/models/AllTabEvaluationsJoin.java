/*
 * Declares the evaluation_join_add view that EvaluationCursorParser.parseStructures and
 * EvaluationFormBuilder.loadForms read: one row per evaluation criterion, joined to its question,
 * that question's evaluations and its form. The alias constants name the columns those readers
 * look up, so renaming one here changes what they must ask for. appendQuery sets only the tables
 * and no order, while both readers expect each form's and evaluation's rows to arrive together.
 * The uri refreshes on changes to any of the four tables.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table(AllTabEvaluationsJoin.TAB_EVALUATIONS)
public final class AllTabEvaluationsJoin extends BaseSQLJoinEntity {

    public static final String TAB_EVALUATIONS = "evaluation_join_add";
    public static final Uri URI = ProviderSchema.getUriForPath(TAB_EVALUATIONS);
    /**
     * These are the aliases of the selected columns, and each getColumnIndex call in the readers
     * uses one of them.
     */
    public static final String EVAL_GUID = "eval_id";
    /**
     * EVAL_TASK and EVALTASK both alias evaluation.taskGuid, so either name returns the same
     * value.
     */
    public static final String EVAL_TASK = "eval_task";
    public static final String EVALTASK = "evaltask";
    public static final String EVALQUESTIONTITLE = "evalQuestionTitle";
    public static final String EVALQUESTIONGUID = "evalQuestionID";
    public static final String EVALQUESTIONTYPE = "evalQuestionType";
    public static final String EVALQUESTIONREQUIRED = "evalQuestionRequired";
    public static final String EVALNOTE = "evalNote";
    public static final String EVALCRITERIATITLE = "evalCriteriaTitle";
    public static final String EVALCRITERIAGUID = "evalCriteriaId";
    /**
     * Aliases evaluationCriteria.customAnswer, which both readers treat as true only when it
     * equals 1.
     */
    public static final String EVALUATIONCUSTOMANSWER = "evalCustomAnswer";
    public static final String EVALUATIONFORMTITLE = "evalFormTitle";
    public static final String EVALFORMREQUIRED = "evalformRequired";
    public static final String EVALUATIONFORMGUID = "evalFormId";
    /**
     * Values from four tables are renamed to the aliases above, so same-named columns such as guid
     * and title do not collide within one row.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            String.format("%s.%s AS %s", "evaluation", "guid", EVAL_GUID),
            String.format("%s.%s AS %s", "evaluation", "taskGuid", EVAL_TASK),
            String.format("%s.%s AS %s", "evaluation", "taskGuid", EVALTASK),
            String.format("%s.%s AS %s", "evaluation", "note", EVALNOTE),
            String.format("%s.%s AS %s", "evaluationQuestion", "title", EVALQUESTIONTITLE),
            String.format("%s.%s AS %s", "evaluationQuestion", "guid", EVALQUESTIONGUID),
            String.format("%s.%s AS %s", "evaluationQuestion", "type", EVALQUESTIONTYPE),
            String.format("%s.%s AS %s", "evaluationQuestion", "required", EVALQUESTIONREQUIRED),
            String.format("%s.%s AS %s", "evaluationCriteria", "title", EVALCRITERIATITLE),
            String.format("%s.%s AS %s", "evaluationCriteria", "guid", EVALCRITERIAGUID),
            String.format("%s.%s AS %s", "evaluationCriteria", "customAnswer", EVALUATIONCUSTOMANSWER),
            String.format("%s.%s AS %s", "evaluationForm", "title", EVALUATIONFORMTITLE),
            String.format("%s.%s AS %s", "evaluationForm", "required", EVALFORMREQUIRED),
            String.format("%s.%s AS %s", "evaluationForm", "guid", EVALUATIONFORMGUID)

    };

    public AllTabEvaluationsJoin(int mUriType) {
        super(mUriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder builder) {
        if (uriType == mUriType) {
            StringBuilder s = new StringBuilder();
            // Starting from evaluationCriteria means a criterion whose question has no evaluation
            // still gives one row, with null in the evaluation columns. A question with several
            // evaluations repeats each of its criteria once per evaluation. Example: a question
            // with criteria C1 and C2 and evaluations E1 and E2 yields four rows.
            s.append("evaluationCriteria");
            s.append(" LEFT JOIN ");
            s.append("evaluationQuestion");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationCriteria", "evaluationQuestionGuid", "evaluationQuestion", "guid"));
            s.append(" LEFT JOIN ");
            s.append("evaluation");
            s.append(" ON ");
            // This condition ties evaluation to the question already joined, not to the criterion
            // directly.
            s.append(String.format("%s.%s = %s.%s", "evaluation", "evaluationQuestionGuid", "evaluationQuestion", "guid"));
            s.append(" LEFT JOIN ");
            s.append("evaluationForm");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationQuestion", "evaluationFormGuid", "evaluationForm", "guid"));
            builder.setTables(s.toString());
            return ALL_COLUMNS;
        }
        // Other uri types get null, and the builder is left unchanged.
        return null;
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver
            resolver) {
        // All four entities refresh on both of their codes.
        if (uriType == ProviderSchema.getTypeCode(EvaluationQuestion.class) || uriType == ProviderSchema.getTypeCode(EvaluationQuestion.class) + 1 ||
                uriType == ProviderSchema.getTypeCode(EvaluationEntity.class) || uriType == ProviderSchema.getTypeCode(EvaluationEntity.class) + 1 ||
                uriType == ProviderSchema.getTypeCode(EvaluationForm.class) || uriType == ProviderSchema.getTypeCode(EvaluationForm.class) + 1 ||
                uriType == ProviderSchema.getTypeCode(EvaluationCriteria.class) || uriType == ProviderSchema.getTypeCode(EvaluationCriteria.class) + 1)
            resolver.notifyChange(URI, null);
        return false;
    }
}
