/*
 * Base for the app's fragments. It holds a row id, taken from the "row_id" argument in onCreate or
 * given through setRowId, along with an active flag and a Context and Handler for subclasses. It
 * also forwards analytics actions to the hosting activity, which onAttach casts to ActionHandler.
 */
package lt.telnolor.tasker.core.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import lt.telnolor.tasker.core.analytics.ActionHandler;

public abstract class BaseFragment extends Fragment {
    public static String TAG = BaseFragment.class.getSimpleName();
    public static String ROW_ID_KEY = "row_id";
    private long rowId;
    protected Context context;

    private ActionHandler analyticsHost;
    protected Handler handler = new Handler();
    protected boolean active;

    public long getRowId() {
        return rowId;
    }

    public boolean isActive() {
        return active;
    }

    protected void reportAction(int resource) {
        // Until onAttach has run, analyticsHost is null, so the action is only logged as an error
        // and not reported.
        if (analyticsHost != null) {
            analyticsHost.handleAction(resource);
        } else {
            Log.e(BaseFragment.TAG, "no analytics, need to check this");
        }
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement ActionHandler.
        analyticsHost = (ActionHandler) activity;
        context = activity.getBaseContext();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // getLong yields 0 when the key is missing, so a bundle without it overwrites a rowId
            // set earlier through setRowId.
            rowId = args.getLong(ROW_ID_KEY);
        }
    }
}
