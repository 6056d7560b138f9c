package lt.telnolor.tasker.core.fields.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Reformats numeric input as the user types, keeping a trailing decimal separator and the cursor
 * position.
 */
public class NumberTextWatcher implements TextWatcher {

  private static final String TAG = "NumberTextWatcher";
  private DecimalFormat decimalFormat;
  private DecimalFormat wholeFormat;
  private boolean hasDecimal;
  private EditText editText;

  public NumberTextWatcher(EditText editText) {
    decimalFormat = new DecimalFormat("##.#######");
    decimalFormat.setDecimalSeparatorAlwaysShown(true);
    wholeFormat = new DecimalFormat("###");
    this.editText = editText;
    hasDecimal = false;

  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    //check if the string contains decimal separator
    if (s.toString().contains(String.valueOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()))) {
      hasDecimal = true;
    } else {
      hasDecimal = false;
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

    // Remove the listener, so there won't be infinite loop
    editText.removeTextChangedListener(this);

    try {
      int inilen, endlen;
      inilen = editText.getText().length();
      // Grouping separators are stripped before parsing, for example "1,234" becomes "1234".
      String v = editable.toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "");
      Number n = decimalFormat.parse(v);
      int cp = editText.getSelectionStart();

      if (hasDecimal) {
        //if has decimal separator keep it,
        //so when users texting add separator and then others numbers,
        //decimal format will not remove separator
        //trailing zeros typed after the separator are kept as typed
        String fraction = v.substring(v.indexOf(decimalFormat.getDecimalFormatSymbols().getDecimalSeparator()) + 1);
        int end = fraction.length();
        while (end > 0 && fraction.charAt(end - 1) == '0') {
          end--;
        }
        editText.setText(decimalFormat.format(n) + fraction.substring(end));
      } else {
        //if not contains decimal separator, then format number with this format
        //this is used to make format remove separator
        editText.setText(wholeFormat.format(n));
      }
      endlen = editText.getText().length();
      // Shifts the cursor by the change in length. For example, with the cursor at 3 and the
      // length going from 4 to 5, the cursor moves to 4.
      int sel = (cp + (endlen - inilen));
      if (sel > 0 && sel <= editText.getText().length()) {
        editText.setSelection(sel);
      } else {
        // place cursor before the last character
        editText.setSelection(editText.getText().length() - 1);
      }
    } catch (NumberFormatException nfe) {
      // leave the text as typed
    } catch (ParseException e) {
      // leave the text as typed
    }

    // Re-added even when parsing failed, so the watcher keeps running for the next edit.
    editText.addTextChangedListener(this);
  }
}
