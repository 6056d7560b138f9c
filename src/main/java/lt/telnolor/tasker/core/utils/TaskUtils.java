package lt.telnolor.tasker.core.utils;

import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import java.util.Locale;

import lt.telnolor.tasker.core.models.core.users.UserEntity;

public class TaskUtils {

  /**
   * Locale.US keeps the digits ASCII whatever the device locale. The year has two digits and the
   * clock runs to 24 hours.
   */
  private static final DateTimeFormatter CODE_TIME_FORMAT = DateTimeFormatter.ofPattern("yyMMddHHmmss", Locale.US);

  private TaskUtils() {
  }

  /**
   * Code of a task created on the device: the creating user's initials followed by the creation
   * time, e.g. "JD-240131154502" for John Doe at 2024-01-31 15:45:02.
   */
  public static String generateTaskCode(UserEntity user, OffsetDateTime created) {
    String initials = StringUtils.capitalize(user.getName()) + StringUtils.capitalize(user.getSurname());
    // The time is written in created's own offset. Two codes made for the same user in the same
    // second are identical.
    return initials + "-" + CODE_TIME_FORMAT.format(created);
  }
}
