/*
 * Builds a selection whose clause matches rows whose guid column is one of the indexes of the
 * given entities.
 */
package lt.telnolor.tasker.core.sync2.jobs2;

import androidx.annotation.NonNull;

import java.util.List;

import app.db.selection.CompoundSelection;
import storage.query.api.IndexProvider;
import storage.query.api.QueryInfo;

public class GuidFilterBuilder{
    @NonNull
    public static QueryInfo buildGuidFilter(List<? extends IndexProvider<String>> guidEntities) {
        StringBuilder sb = new StringBuilder();
        for(IndexProvider<String> task : guidEntities){
            if(sb.length() > 0){
                sb.append(",");
            }

            sb.append("'");
            // quotes are doubled so a guid cannot break out of the SQL literal
            String guid = task.index();
            sb.append(guid == null ? null : guid.replace("'", "''"));
            sb.append("'");
        }

        // For example, the guids abc and o'k give the clause " guid IN('abc','o''k')". An empty
        // list gives " guid IN()".
        return new CompoundSelection(null, String.format(" %s IN(%s)", "guid", sb)
                , null, null);
    }
}
