/*
 * Tells whether one task still has local changes waiting to sync. The constructor builds eleven
 * table checks, one per content URI, each counting rows for the task whose _dataStatus equals the
 * CREATED or MODIFIED code; the task is synced only when every count is zero. Checks are not
 * cached, so each isSynced call queries again, stopping at the first table that has pending rows.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.models.MaterialEntity;
import lt.telnolor.tasker.core.models.NoteEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.RouteHistoryEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.models.core.WorkUserJoinMapping;
import lt.telnolor.tasker.core.models.file.FileEntity;
import lt.telnolor.tasker.core.sync2.ChangeStatus;
import lt.telnolor.tasker.core.utils.Preconditions;

public class UnsyncedChanges implements SyncStatusCheck {

  private ContentResolver resolver;
  private String taskGuid;
  private Set<TableCheck> tables;

  public UnsyncedChanges(ContentResolver resolver, String taskGuid) {
    Preconditions.checkNotNull(resolver, "resolver can not be null");
    // An empty guid is rejected as well, since the guid becomes a selection argument for every
    // check.
    Preconditions.checkNotEmpty(taskGuid, "taskGuid can not be null");

    this.resolver = resolver;
    this.taskGuid = taskGuid;
    this.tables = createTableChecks();
  }

  private Set<TableCheck> createTableChecks() {
    // TableCheck has no equals override, so the HashSet keeps all eleven checks by identity.
    Set<TableCheck> tables = new HashSet<>();

    // place record
    String sharedSelection = String.format(
        Locale.US,
        "(%s=? OR %s=?) AND %s=?",
        "_dataStatus",
        "_dataStatus",
        "taskGuid"
    );

    // One array is shared by all checks, in the order created code, modified code, task guid;
    // editing it would change every check at once.
    String[] sharedSelectionArgs = {
        String.valueOf(ChangeStatus.CREATED.code),
        String.valueOf(ChangeStatus.MODIFIED.code),
        taskGuid,
    };

    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(PlaceRecordEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // route
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(RouteHistoryEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // materials
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(MaterialEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // works
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(WorkEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // mates
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(TaskMateEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // notes
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(NoteEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // evaluations
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(EvaluationEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // files
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(FileEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // user works
    final String USER_WORKS = String.format(Locale.US,
        "(%s.%s=? OR %s.%s=?) AND %s=?",
        "workUser",
        "_dataStatus",
        "workUser",
        "_dataStatus",
        "taskGuid"
    );

    // Unlike the shared selection, the status column here is qualified with workUser for the join
    // URI; the shared args still fill its three placeholders in order.
    tables.add(new TableCheck(
        resolver,
        WorkUserJoinMapping.URI,
        USER_WORKS,
        sharedSelectionArgs
    ));

    // UserTaskTime
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(UserTaskTimeEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    // task status
    tables.add(new TableCheck(
        resolver,
        ProviderSchema.getContentUri(TaskStatusEntity.class),
        sharedSelection,
        sharedSelectionArgs
    ));

    return tables;
  }

  @Override
  public boolean isSynced() {
    // HashSet order is unspecified, so which table is queried first may vary; the answer does not.
    for (TableCheck check : tables) {
      if (!check.isSynced()) {
        return false;
      }
    }

    return true;
  }

  /**
   * One table's test: counts matching rows with a COUNT(*) projection and treats zero as synced.
   */
  private class TableCheck implements SyncStatusCheck {
    private final Uri uri;
    private final ContentResolver resolver;
    private final String selection;
    private final String[] selectionArgs;

    public TableCheck(ContentResolver resolver, Uri uri, String selection, String[] selectionArgs) {
      this.uri = uri;
      this.resolver = resolver;
      this.selection = selection;
      this.selectionArgs = selectionArgs;
    }

    @Override
    public boolean isSynced() {
      Cursor cur = resolver.query(
          uri,
          new String[]{"COUNT(*)"},
          selection,
          selectionArgs,
          null
      );

      try {
        if (cur.moveToFirst()) {
          int count = cur.getInt(0);
          // Example: a count of 3 pending rows returns false; 0 returns true.
          return count <= 0;
        }
      } finally {
        cur.close();
      }

      // A cursor with no rows is also taken as synced.
      return true;
    }
  }
}
