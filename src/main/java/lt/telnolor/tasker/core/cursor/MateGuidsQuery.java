/*
 * Collects, through the ContentResolver, the set of user guids tied to one task: the task's owner
 * from the task table plus every mate row for that task not flagged deleted. Results come from two
 * separate queries run on each call; nothing is cached.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;

@Deprecated
public class MateGuidsQuery implements MateGuidsSource {

  private Context context;
  private String taskGuid;

  public MateGuidsQuery(Context context, String taskGuid) {

    // Both arguments are checked up front, so the later queries can use them without null checks.
    if (context == null || taskGuid == null) {
      throw new IllegalArgumentException("context and taskGuid can't be null");
    }
    this.context = context;
    this.taskGuid = taskGuid;
  }

  /**
   * @return task mates guid always include task owner guid
   */
  @Override

  @Deprecated
  public Set<String> getMateGuids() {

    Set<String> mateGuids = new HashSet<>();

    // Owner goes in first; if no task row matches, null is added, and the HashSet also merges an
    // owner who is listed as a mate.
    mateGuids.add(getTaskUserGuid());

    Uri taskMateUri = ProviderSchema.getContentUri(TaskMateEntity.class);
    String[] projection = {"mateGuid"};
    String selection = "taskGuid = ?  AND deleted = 0";
    String[] selectionArgs = {taskGuid};
    String sortOrder = null;
    Cursor cursor = context.getContentResolver().query(
        taskMateUri,
        projection,
        selection,
        selectionArgs,
        sortOrder
    );

    if (cursor.moveToFirst()) {
      do {
        String userGuid = cursor.getString(0);
        mateGuids.add(userGuid);
      } while (cursor.moveToNext());
    }

    cursor.close();

    return mateGuids;
  }

  public String getTaskUserGuid() {
    // Get TaskEntity userGuid from Task
    Uri taskUri = ProviderSchema.getContentUri(TaskEntity.class);
    String[] projection = {"userGuid"};
    String selection = "guid = ? ";
    String[] selectionArgs = {taskGuid};
    String sortOrder = null;
    Cursor cursor =
        context.getContentResolver().query(taskUri, projection, selection, selectionArgs, sortOrder);
    // Only the first matching row is read; no match yields null.
    String userGuid = cursor.moveToFirst() ? cursor.getString(0) : null;

    cursor.close();

    return userGuid;
  }
}
