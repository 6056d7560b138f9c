package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLTaskJoinEntity;
import lt.telnolor.tasker.core.models.TaskEntity;

/**
 * Joins rows to tasks with evaluation as the master table. The join itself comes from
 * BaseSQLTaskJoinEntity.
 */
@Table("AllEvalWithAnswersJoin")
public class AllEvalWithAnswersJoin extends BaseSQLTaskJoinEntity {
    public static final String ALLEVALWITHANSWERSJOIN = "AllEvalWithAnswersJoin";
    public static final Uri URI = ProviderSchema.getUriForPath(ALLEVALWITHANSWERSJOIN);

    public AllEvalWithAnswersJoin(int mUriType) {
        super(mUriType);
    }

    @Override
    public String getMasterTable() {
        return "evaluation";
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver resolver) {
        // Only task and question changes refresh this uri. In those cases it returns true, unlike
        // the other joins shown here.
        if (uriType == ProviderSchema.getTypeCode(TaskEntity.class) || uriType == ProviderSchema.getTypeCode(EvaluationQuestion.class)) {
            resolver.notifyChange(URI, null);
            return true;
        }
        return false;
    }
}
