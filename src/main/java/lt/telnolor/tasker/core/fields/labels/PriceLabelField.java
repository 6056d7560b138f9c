/*
 * A label that formats a cents amount string with MoneyFormat. An XML flag, hideNegatives, changes
 * how zero values are shown. Blank values and values that fail to format are shown unchanged.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.MoneyFormat;
import lt.telnolor.tasker.core.utils.StringUtils;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class PriceLabelField extends BaseLabelField {

  private boolean hideNegatives;

  public PriceLabelField(Context context) {
    this(context, null);
  }

  public PriceLabelField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PriceLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PriceLabelField, 0, 0);
    try {
      hideNegatives = a.getBoolean(R.styleable.PriceLabelField_priceLabelFieldHideNegatives, false);
    } finally {
      a.recycle();
    }
  }

  @Override
  protected CharSequence formatText(CharSequence value) {
    // Blank input, including null, is returned as is, so MoneyFormat never sees it.
    if (StringUtils.isNullOrBlank(value)) {
      return value;
    }

    try {
      // When hideNegatives is set, a value that MoneyFormat.isZero accepts is shown as a single
      // dash instead of a formatted amount.
      if (hideNegatives && MoneyFormat.isZero(value.toString())) {
        return "-";
      }
      return MoneyFormat.formatCentsString(value.toString());
    } catch (Exception e) {
      // Any exception from the zero test or from formatting is logged, and the raw string is
      // shown.
      e.printStackTrace();
      TaskLog.recordException(e);
      return value;
    }
  }

}
