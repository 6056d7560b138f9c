/*
 * A label that overrides setText to show an integer distance formatted by the configured distance
 * unit, followed by a space and the unit label from the same settings. Blank input is passed
 * through unchanged; input that is not an integer is logged and the text is cleared.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.net.ParseException;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormatSymbols;

import javax.inject.Inject;

import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.fields.LabelField;
import lt.telnolor.tasker.core.utils.CrashReporter;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.core.utils.units.UnitLabels;

public class DistanceLabelField extends LabelField {

  /**
   * Injected in the constructor; setText reads both the distance unit and the unit label from it.
   */
  @Inject
  SettingsSingleton unitSettings;
  private final DecimalFormatSymbols decimalSymbols;

  public DistanceLabelField(Context context) {
    this(context, null);
  }

  public DistanceLabelField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DistanceLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    AppComponentFactory.getComponent(context).inject(this);
    decimalSymbols = new DecimalFormatSymbols();
    decimalSymbols.setDecimalSeparator('.');
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {

    if (StringUtils.isNullOrBlank(text)) {
      super.setText(text, type);
      return;
    }

    try {
      // For example, "1500" is passed as 1500 to formatDistance and the result is shown before the
      // unit label; "1.5" throws NumberFormatException and goes to the catch.
      int dist = Integer.parseInt(text.toString());

      String distanceText = unitSettings.getDistanceUnit().formatDistance(dist)
              + " " + UnitLabels.getUnitLabel(getContext(), unitSettings);

      super.setText(distanceText, type);
    } catch (ParseException | NumberFormatException e) {
      e.printStackTrace();
      CrashReporter.logException(e);
      // Unlike the other labels, bad input leaves this field empty rather than showing the raw
      // text.
      super.setText("", type);
    }
  }

}
