/*
 * Recomputes a task's filesExists flag. It counts the task's file rows whose deleted column is 0
 * through the content resolver, then writes whether that count is above zero into the task rows
 * chosen by StatementFactory.guidSelection. The context and task guid given to the constructor are
 * the only state, so one instance serves one task, and updateFilesExists can be called again after
 * that task's files change.
 */
package lt.telnolor.tasker.core.domain.files;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.utils.UriQueryBuilder;
import lt.telnolor.tasker.core.utils.WhereClause;

import app.database.StatementFactory;

public class FileExistenceUpdater {

    private Context context;
    private String taskGuid;

    public FileExistenceUpdater(Context context, String taskGuid) {
        this.context = context;
        this.taskGuid = taskGuid;
    }

    /**
     * A COUNT(*) aggregate yields one row, so the processor reads column 0 of the first row. For
     * example, three live files and one deleted file give 3, and hasFiles then gives true.
     */
    private Long countFiles(String taskGuid) {
        return UriQueryBuilder.FACTORY.fromEntity(FileEntity.class)
                .columns("COUNT (*)")
                .where(WhereClause.and(
                        WhereClause.equalTo("taskGuid", taskGuid),
                        WhereClause.equalTo("deleted", 0)
                )).query(context.getContentResolver(), new UriQueryBuilder.Processor<Long>() {
                    @Override public Long call(Cursor cursor) {
                        cursor.moveToFirst();
                        return cursor.getLong(0);
                    }
                });
    }

    private boolean hasFiles(String taskGuid) {
        return countFiles(taskGuid) > 0;
    }

    public void updateFilesExists() {
        ContentValues values = new ContentValues();
        values.put("filesExists", hasFiles(taskGuid));
        context.getContentResolver().update(ProviderSchema.getContentUri(TaskEntity.class),
                values,
                StatementFactory.guidSelection(taskGuid),
                null);
    }
}
