package lt.telnolor.tasker.core.dialogs;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Lists the rate options by their labels, in the spinner and in its drop-down.
 */
public class RateOptionAdapter extends ArrayAdapter<RateOption> {

    public RateOptionAdapter(Context context, int resource, List<RateOption> rates) {
        super(context, resource, rates);
        // Drop-down rows use the same layout as the closed spinner.
        setDropDownViewResource(resource);
    }
}
