/*
 * A white-on-colour label whose text is always the same "signature requested" string. It is
 * visible only when its bound value parses as an integer that SignatureType maps to
 * SIGNATURE_REMOTE_CLIENT. Visibility is updated as a side effect of formatText, so it follows
 * each new value.
 */
package lt.telnolor.tasker.core.fields.labels;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import lt.telnolor.tasker.core.fields.BaseLabelField;
import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;
import n.a.signature.SignatureType;

public class ClientSignatureRequestedLabelField extends BaseLabelField {

  private static final String TAG = ClientSignatureRequestedLabelField.class.getSimpleName();

  public ClientSignatureRequestedLabelField(Context context) {
    this(context, null);
  }

  public ClientSignatureRequestedLabelField(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClientSignatureRequestedLabelField(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // The colours are applied once at construction and do not depend on the bound value.
    setTextColor(AppUtils.getColorCompat(getContext(), R.color.labelfield_textcolor_white));
    setBackgroundColor(AppUtils.getColorCompat(getContext(), R.color.labelfield_unsigned_task_color));
  }

  private void setVisibilityFromStatus(CharSequence value) {
    // Empty input, non-numeric input such as "abc", and every other signature type all use GONE,
    // so the hidden label takes no layout space.
    if (TextUtils.isEmpty(value)) {
      setVisibility(GONE);
      return;
    }
    try {
      int val = Integer.parseInt(value.toString());
      SignatureType type = SignatureType.parseType(val);
      if (type == SignatureType.SIGNATURE_REMOTE_CLIENT) {
        setVisibility(VISIBLE);
      } else {
        setVisibility(GONE);
      }
    } catch (NumberFormatException e) {
      setVisibility(GONE);
    }
  }

  @Override
  protected CharSequence formatText(CharSequence value) {
    setVisibilityFromStatus(value);
    // The returned text ignores the value, which only decides visibility.
    return getResources().getText(R.string.task_status_signature_requested);
  }
}
