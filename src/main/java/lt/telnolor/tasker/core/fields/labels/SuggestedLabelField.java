/*
 * A label whose bound value is a work GUID. It loads the work through the injected WorkDao and
 * shows its suggested duration: as hours and minutes for HOURS work and as a plain number for
 * UNITS work. Missing work, a missing duration or any other work type gives an empty label; blank
 * input passes through unchanged.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.dao.WorkDao;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.models.WorkEntity;
import lt.telnolor.tasker.core.models.WorkType;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.StringUtils;

public class SuggestedLabelField extends BaseLabelField {

  private IntegerTextParser timeParser = new IntegerTextParser();

  @Inject
  WorkDao workRepository;

  public SuggestedLabelField(Context context) {
    this(context, null);
  }

  public SuggestedLabelField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SuggestedLabelField(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    AppComponentFactory.getComponent(getContext()).inject(this);
  }

  private CharSequence formatDuration(CharSequence value) {
    // The second argument is a "table, column" string built from this field's source, passed with
    // the value to the parser.
    int durationMinutes = timeParser.parseValueOr(value, String.format("%s, %s", getSourceTable(), getSourceColumn()));

    int hours = durationMinutes / 60;
    int minutes = durationMinutes % 60;

    // Locale.US keeps ASCII digits whatever the device locale is; for example, 135 minutes gives
    // 135/60 = 2 and 135%60 = 15, which becomes "02:15".
    String time = String.format(Locale.US, "%02d:%02d", hours, minutes);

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

    try {
      String workGuid = value.toString();
      // Every formatText call performs a fresh lookup by GUID; nothing is cached in this view.
      WorkEntity work = workRepository.getByGuid(workGuid);

      // A GUID with no matching work shows an empty label.
      if (work == null) {
        return "";
      }

      // A work without a suggested duration shows an empty label, not "-".
      if (work.getSuggestedDuration() == null) {
        return "";
      }

      WorkType workType = work.getWorkType();

      // UNITS shows the raw number, so 135 stays "135"; only HOURS goes through the
      // minutes-to-hh:mm conversion.
      switch (workType) {
        case HOURS: return formatDuration(String.valueOf(work.getSuggestedDuration()));
        case UNITS: return String.valueOf(work.getSuggestedDuration());
        default:
          return "";
      }
    } catch (NumberFormatException e) {
      // A NumberFormatException raised while formatting also yields an empty label.
      return "";
    }
  }
}
