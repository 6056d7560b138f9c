/*
 * Answers whether a task demands an object code or a signature code by reading the matching flag
 * column from the task row.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.database.StatementFactory;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.TaskEntity;

public class RequirementChecker {

  private Context context;

  public RequirementChecker(Context context) {

    if (context == null) {
      throw new IllegalArgumentException("context must be not null");
    }
    this.context = context;
  }

  /**
   * Selection comes from StatementFactory.guidSelection with no separate args. A missing row
   * counts as false and only a stored 1 counts as true; finally closes the cursor even if reading
   * throws.
   */
  private boolean queryBooleanColumn(String taskGuid, String columnName) {
    ContentResolver resolver = context.getContentResolver();
    Uri taskUri = ProviderSchema.getContentUri(TaskEntity.class);
    Cursor cursor = resolver.query(taskUri,
        new String[]{columnName},
        StatementFactory
            .guidSelection(taskGuid),
        null,
        null
    );
    try {
      if (cursor.moveToFirst()) {
        return cursor.getInt(0) == 1;
      } else {
        return false;
      }
    } finally {
      cursor.close();
    }
  }

  public boolean requiresObjectCode(String taskGuid) {

    // A null guid returns false without any query; requiresSignatureCode follows the same rule.
    if (taskGuid == null) {
      return false;
    }
    return queryBooleanColumn(taskGuid, "requireObjectCode");
  }

  public boolean requiresSignatureCode(String taskGuid) {

    if (taskGuid == null) {
      return false;
    }
    return queryBooleanColumn(taskGuid, "requireSignatureCode");
  }
}
