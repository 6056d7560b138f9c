/*
 * Declares the evalCreateJoin view, which lists evaluation questions, each left-joined to its
 * form, and selects only question columns. It never sends change notifications of its own.
 */
package lt.telnolor.tasker.core.evaluations.models;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import lt.telnolor.database_cp.annotations.Table;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.BaseSQLJoinEntity;

@Table("evalCreateJoin")
public class AllEvalCreateJoin extends BaseSQLJoinEntity {

    public static final String TABLE = "evalCreateJoin";
    /**
     * Every selected column comes from evaluationQuestion, so the join to evaluationForm adds no
     * columns to the result.
     */
    public static final String[] ALL_COLUMNS = new String[]{
            getColumn("evaluationQuestion", "guid", "guid"),
            getColumn("evaluationQuestion", "title", "title"),
            getColumn("evaluationQuestion", "required", "required"),
            getColumn("evaluationQuestion", "type", "type"),
            getColumn("evaluationQuestion", "evaluationFormGuid", "evaluationFormGuid"),
            getColumn("evaluationQuestion", "created", "created"),
            getColumn("evaluationQuestion", "updated", "updated"),
            getColumn("evaluationQuestion", "deleted", "deleted"),

    };

    public static final Uri URI = ProviderSchema.getUriForPath(TABLE);

    public AllEvalCreateJoin(int mUriType) {
        super(mUriType);

    }

    @Override
    public String[] appendQuery(int uriType, SQLiteQueryBuilder builder) {
        if (uriType == mUriType) {
            StringBuilder s = new StringBuilder();
            s.append("evaluationQuestion");
            // The LEFT JOIN keeps questions whose form guid matches no form, so those questions
            // are still listed.
            s.append(" LEFT JOIN ");
            s.append("evaluationForm");
            s.append(" ON ");
            s.append(String.format("%s.%s = %s.%s", "evaluationQuestion", "evaluationFormGuid", "evaluationForm", "guid"));
            builder.setTables(s.toString());
            return ALL_COLUMNS;
        }
        // Returns null for every uri type except its own, so the builder is left unchanged.
        return null;
    }

    @Override
    public boolean notifyChange(int uriType, ContentResolver resolver) {
        // No table change triggers a refresh of this uri, and the method always returns false.
        return false;
    }
}
