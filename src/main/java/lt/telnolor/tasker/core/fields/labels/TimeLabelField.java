/*
 * A label that reads its value as a number of minutes and shows it as zero-padded hours and
 * minutes, or a dash when the result is zero. Blank input is returned unchanged.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.StringUtils;

public class TimeLabelField extends BaseLabelField {

  private IntegerTextParser timeParser = new IntegerTextParser();

  public TimeLabelField(Context context) {
    this(context, null);
  }

  public TimeLabelField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TimeLabelField(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private CharSequence formatDuration(CharSequence value) {
    // The parser receives a "table, column" string built from this field's source along with the
    // value; the division does not wrap into days, so "75" gives "01:15" and "1500" gives "25:00".
    int durationMinutes = timeParser.parseValueOr(value, String.format("%s, %s", getSourceTable(), getSourceColumn()));

    int hours = durationMinutes / 60;
    int minutes = durationMinutes % 60;

    // Locale.US keeps the digits ASCII regardless of the device locale.
    String time = String.format(Locale.US, "%02d:%02d", hours, minutes);

    // A total of zero minutes, for example "0", shows "-" instead of "00:00".
    if (hours == 0 && minutes == 0) {
      time = "-";
    }

    return time;
  }

  @Override
  protected CharSequence formatText(CharSequence value) {
    if (StringUtils.isNullOrBlank(value)) {
      return value;
    }

    return formatDuration(value);
  }

}
