/*
 * Static checks that tell whether a task belongs to a different user than the one logged in,
 * either from an entity already in memory or by querying the task row's userGuid. Both return
 * false whenever ownership cannot be established.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lt.telnolor.sync_abs.NoUserLoggedInException;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.TaskEntity;

public class TaskOwnership {

  private static String queryUserGuid(Context context, String taskGuid) {
    ContentResolver resolver = context.getContentResolver();
    Uri taskUri = ProviderSchema.getContentUri(TaskEntity.class);
    String[] projection = {"userGuid"};
    String selection = "guid = ? ";
    String[] selectionArgs = {taskGuid};
    Cursor cursor = resolver.query(taskUri, projection, selection, selectionArgs, null);
    try {
      if (cursor.moveToFirst()) {
        return cursor.getString(0);
      } else {
        return null;
      }
    } finally {
      cursor.close();
    }
  }

  /**
   * Example: currentUser "a" and owner "b" give true; a null task or a null owner gives false.
   */
  public static boolean isOwnedByOther(@NonNull String currentUser, @Nullable TaskEntity task) {
    if (task == null) {
      return false;
    }

    String taskUserGuid = task.getUserGuid();
    if (taskUserGuid == null) {
      return false;
    }

    return !currentUser.equals(taskUserGuid);
  }

  /**
   * Queries task userGuid and compares to current logged in user
   * @param taskGuid task global id
   * @return TRUE if task owner is other user, FALSE otherwise
   */
  public static boolean isOwnedByOtherUser(
      AccountSession accountSession, Context context, String taskGuid
  ) {
    if (taskGuid == null) {
      return false;
    } else {

      String taskUserGuid = queryUserGuid(context, taskGuid);
      String currentUserGuid;
      try {
        currentUserGuid = accountSession.getUserIdOrThrow();
      } catch (NoUserLoggedInException e) {
        return false;
      }

      // A missing task row, no logged-in user or a null user id each return false; only two
      // non-null, unequal guids give true.
      if (taskUserGuid == null) {
        return false;
      }

      if (currentUserGuid == null) {
        return false;
      }

      return !taskUserGuid.equals(currentUserGuid);
    }
  }

}
