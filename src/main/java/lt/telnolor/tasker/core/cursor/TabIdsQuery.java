/*
 * Lists the section keys of the tabs configured for a task type, read through a ContentResolver
 * from the tab configuration table.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.utils.Preconditions;

public class TabIdsQuery {
  private String taskGuid, taskTypeGuid;
  private ContentResolver resolver;

  /**
   * Both guids must be non-empty; the resolver itself is not checked here.
   */
  public TabIdsQuery(ContentResolver resolver, String taskGuid, String taskTypeGuid) {
    Preconditions.checkNotEmpty(taskGuid, "task can not be null");
    Preconditions.checkNotEmpty(taskTypeGuid, "task type can not be null");

    this.resolver = resolver;
    this.taskGuid = taskGuid;
    this.taskTypeGuid = taskTypeGuid;
  }

  public List<SectionKey> queryTabIds() {

    List<SectionKey> tabIds = new ArrayList<>();

    String[] projection = {"tabId"};
    // Only rows with status 2 are listed; the result keeps provider order, since no sort order is
    // given.
    String selection = "taskTypeGuid = ?  AND status = 2";

    String[] selectionArgs = {taskTypeGuid};
    ContentResolver resolver = this.resolver;
    Uri tabUri = ProviderSchema.getContentUri(TabConfigurationEntity.class);
    Cursor cursor = resolver.query(
        tabUri,
        projection,
        selection,
        selectionArgs,
        null
    );

    if (cursor.moveToFirst()) do {
      int id = cursor.getInt(0);
      // Each stored int is mapped through SectionKey.fromValue; an empty query leaves the list
      // empty because moveToFirst fails.
      SectionKey key = SectionKey.fromValue(id);
      tabIds.add(key);
    } while (cursor.moveToNext());
    cursor.close();

    return tabIds;
  }
}
