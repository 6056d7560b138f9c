/*
 * Looks up the system input method manager for the given context through getSystemService.
 */
package lt.telnolor.tasker.core.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class InputMethods {
    public static InputMethodManager getInputMethodManager(Context context) {
      return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

}
