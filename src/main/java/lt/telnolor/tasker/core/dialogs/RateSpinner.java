package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Spinner;

/**
 * Spinner of the work's day and night rates, placed inside the price field's row.
 */
public class RateSpinner extends Spinner {

    public RateSpinner(Context context) {
        // MODE_DROPDOWN opens the options as a list under the spinner, not as a dialog.
        super(context, MODE_DROPDOWN);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
