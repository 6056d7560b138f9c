/*
 * showIcon sets a fixed drawable as the start icon and registers the watcher; the next text change
 * of any kind, typed or set from code, runs hideIcon, which clears all four compound drawables and
 * unregisters the watcher.
 */
package lt.telnolor.tasker.core.triggers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a left drawable on the edit text and removes it again as soon as the text changes.
 */
@Deprecated
public class EditTextClearIcon {

  EditText editText;

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      hideIcon();
    }
  };

  public EditTextClearIcon(EditText editText) {
    if (editText == null) {
      throw new IllegalArgumentException("edit text is null");
    }
    this.editText = editText;
  }

  public void hideIcon() {
    editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    // Unregistering here means one edit hides the icon and later edits do nothing until showIcon
    // is called again.
    editText.removeTextChangedListener(this.textWatcher);
  }

  public void showIcon() {
    editText.setCompoundDrawablesWithIntrinsicBounds(2131231003, 0, 0, 0);
    // Removing before adding keeps repeated showIcon calls from registering the watcher twice.
    editText.removeTextChangedListener(this.textWatcher);
    editText.addTextChangedListener(this.textWatcher);
  }
}
