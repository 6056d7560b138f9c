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
        // Task changes and changes to evaluation, its master table, on either of its codes, refresh
        // this uri. It returns false, so the joins after it that watch evaluation are told too.
        if (uriType == ProviderSchema.getTypeCode(TaskEntity.class) || uriType == ProviderSchema.getTypeCode(EvaluationEntity.class)
                || uriType == ProviderSchema.getTypeCode(EvaluationEntity.class) + 1) {
            resolver.notifyChange(URI, null);
        }
        return false;
    }
}
