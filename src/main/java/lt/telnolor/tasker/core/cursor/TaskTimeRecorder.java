/*
 * Turns the time since a task's last start into work-time rows: it reads lastStartTime from the
 * task row, rounds the elapsed time up to whole minutes, and inserts one UserTaskTimeEntity per
 * guid from the MateGuidsSource, all sharing the same span. The logger and the DAO are injected in
 * the constructor; recordTaskTime is the entry point, and a zero start time makes it do nothing.
 */
package lt.telnolor.tasker.core.cursor;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lt.telnolor.tasker.core.dao.UserTaskTimeDao;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.core.UserTaskTimeEntity;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import org.jetbrains.annotations.NotNull;

import org.threeten.bp.OffsetDateTime;

/**
 * Task record persister, work time = task time
 */

@Deprecated
public class TaskTimeRecorder {

  @Inject DelegatingLogger logger;

  private Context context;
  private static final String TAG = "p";

  @Inject
  UserTaskTimeDao userTaskTimeWriter;
  MateGuidsSource mateGuidsSource;

  String taskGuid;

  public TaskTimeRecorder(Context context,
      /* NotNull*/ String taskGuid,
      /* NotNull*/ MateGuidsSource mateGuidsSource
  ) {

    // All three arguments are rejected if null, before injection runs.
    if (context == null || taskGuid == null || mateGuidsSource == null) {
      throw new IllegalArgumentException("context, _taskid, matesIdsPuller can't be null");
    }

    AppComponentFactory.getComponent(context).injectCredentialHelper(this);
    this.context = context;
    this.taskGuid = taskGuid;
    this.mateGuidsSource = mateGuidsSource;

  }

  /**
   * Each row gets its own random guid, is marked created, and uses timeTo as both created and
   * updated time; realDuration is in minutes as computed by recordDuration.
   */
  @NotNull private static UserTaskTimeEntity newUserTaskTime(
      long realDuration,
      OffsetDateTime timeFrom,
      OffsetDateTime timeTo,
      String userGuid,
      String taskGuid
  ) {
    UserTaskTimeEntity entry = new UserTaskTimeEntity();
    entry.setTaskGuid(taskGuid);
    entry.setUserGuid(userGuid);
    entry.setRealDuration(realDuration);
    entry.setTimeFrom(timeFrom);
    entry.setTimeTo(timeTo);
    entry.setDataCreated();
    entry.setGuid(AppUtils.randomUuid());
    entry.setCreated(timeTo);
    entry.setUpdated(timeTo);
    entry.setDeleted(false);
    return entry;
  }

  private long currentTimeMillis() {
    return nowMillis();
  }

  /**
   * Returns 0 when no task row matches, which recordTaskTime treats as nothing to record.
   */
  private long readLastStartTime() {
    ContentResolver resolver = context.getContentResolver();
    Uri taskUri = ProviderSchema.getContentUri(TaskEntity.class);
    String[] projection = {"lastStartTime"};
    String selection = "guid = ?";
    String[] selectionArgs = {taskGuid};

    long lastStartMillis = 0L;

    Cursor cursor = resolver.query(
        taskUri,
        projection,
        selection,
        selectionArgs,
        null
    );

    if (cursor.moveToFirst()) {
      lastStartMillis = cursor.getLong(0);
    }

    cursor.close();

    return lastStartMillis;
  }

  void recordDuration(long lastStartMillis) {

    // calculate real duration
    final long currentMillis = currentTimeMillis();
    // Example: 90,001 ms elapsed is about 1.50002 minutes, and ceil gives 2; any partial minute
    // counts as a full one.
    double durationDecimalMinutes = (currentMillis - lastStartMillis) / 60000.0;

    long roundedDurationMinutes = (long) Math.ceil(durationDecimalMinutes);
    // Zero or negative elapsed time, as when the start lies after now, is logged and clamped to 0,
    // so rows are still written with a zero duration.
    if (roundedDurationMinutes <= 0) {
      logger.warn(
          TAG,
          "calculated bad real duration: " + roundedDurationMinutes + " changing to 0"
      );
      roundedDurationMinutes = 0;
    }

    // Both span ends are expressed at the UTC offset from the raw epoch millis.
    OffsetDateTime timeFrom = OffsetDateTime.ofInstant(
        org.threeten.bp.Instant.ofEpochMilli(lastStartMillis),
        org.threeten.bp.ZoneOffset.UTC
    );
    OffsetDateTime timeTo = OffsetDateTime.ofInstant(
        org.threeten.bp.Instant.ofEpochMilli(currentMillis),
        org.threeten.bp.ZoneOffset.UTC
    );

    List<UserTaskTimeEntity> entries = buildTimeEntries(
        roundedDurationMinutes,
        timeFrom,
        timeTo
    );

    insertEntries(entries);
  }

  List<UserTaskTimeEntity> buildTimeEntries(
      long duration,
      OffsetDateTime timeFrom,
      OffsetDateTime timeTo
  ) {

    Set<String> userGuids = mateGuidsSource.getMateGuids();

    List<UserTaskTimeEntity> entries = new ArrayList<>(userGuids.size());

    for (String userGuid : userGuids) {

      // A null guid, which MateGuidsQuery yields when the task row is missing, is reported and
      // skipped instead of producing a row.
      if (userGuid == null) {
        String notNull = "bad provided user guid is null and taskGuid: " + taskGuid;
        CrashReporter.sendMessage(notNull);
        logger.warn(TAG, notNull);
        continue;
      }

      UserTaskTimeEntity entry = newUserTaskTime(
          duration,
          timeFrom,
          timeTo,
          userGuid,
          taskGuid
      );

      entries.add(entry);
    }

    return entries;
  }

  public void recordTaskTime() {

    long lastStartTime = readLastStartTime();
    if (lastStartTime == 0L) {
      // nothing to do
      return;
    }

    recordDuration(lastStartTime);
  }

  /**
   * Package-private clock source behind currentTimeMillis, so a subclass in this package can
   * replace it.
   */
  long nowMillis() {
    return org.threeten.bp.Instant.now().toEpochMilli();
  }

  /**
   * Rows go to the DAO one call each, in the set's iteration order.
   */
  void insertEntries(List<UserTaskTimeEntity> entries) {
    for (UserTaskTimeEntity entry : entries) {
      userTaskTimeWriter.insert(entry);
    }
  }
}
