/*
 * Declares the evaluation_ansewrs_join view: stored evaluation answers joined to their criterion's
 * title and to the evaluation they belong to. Each row exposes the answer's guid, criteria guid,
 * evaluation guid and custom answer under their own column names. The uri refreshes when answers
 * or evaluations change.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table(AllTabAnswersJoin.TAB_EVALUATIONS_ANSWERS)
public final class AllTabAnswersJoin extends BaseSQLJoinEntity {

    public static final String TAB_EVALUATIONS_ANSWERS = "evaluation_ansewrs_join";
    public static final Uri URI = ProviderSchema.getUriForPath(TAB_EVALUATIONS_ANSWERS);
    public static final String[] ALL_COLUMNS = new String[]{
            String.format("%s.%s AS %s", "evaluationAnswer", "evaluationCriteriaGuid", "evaluationCriteriaGuid"),
            String.format("%s.%s AS %s", "evaluationAnswer", "guid", "guid"),
            String.format("%s.%s AS %s", "evaluationAnswer", "evaluationGuid", "evaluationGuid"),
            String.format("%s.%s AS %s", "evaluationAnswer", "customAnswer", "customAnswer"),
            String.format("%s.%s AS %s", "evaluationCriteria", "title", "title"),

    };

    public AllTabAnswersJoin(int mUriType) {
        super(mUriType);
    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder builder) {
        if (uriType == mUriType) {
            StringBuilder s = new StringBuilder();
            s.append("evaluationAnswer");
            // Starting from evaluationAnswer with LEFT JOINs keeps every answer row even when its
            // criterion or evaluation is missing. When the criterion is missing, title is null.
            s.append(" LEFT JOIN ");
            s.append("evaluationCriteria");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationAnswer", "evaluationCriteriaGuid", "evaluationCriteria", "guid"));
            s.append(" LEFT JOIN ");
            s.append("evaluation");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationAnswer", "evaluationGuid", "evaluation", "guid"));
            builder.setTables(s.toString());
            return ALL_COLUMNS;
        }
        // Other uri types get null, and the builder is left unchanged.
        return null;
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver
            resolver) {
        // Only the base type codes of EvaluationAnswer and EvaluationEntity trigger the refresh,
        // so criteria changes do not; the method returns false in every case.
        if (uriType == ProviderSchema.getTypeCode(EvaluationAnswer.class) ||
                uriType == ProviderSchema.getTypeCode(EvaluationEntity.class))
            resolver.notifyChange(URI, null);
        return false;
    }
}
