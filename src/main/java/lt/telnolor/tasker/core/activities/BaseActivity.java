package lt.telnolor.tasker.core.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.StringRes;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.tasker.core.analytics.ActionHandler;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.config.ClientConfiguration;
import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.demo.R;

/**
 * Base of the older screens. Holds the injected fields that ActivityMembersInjector fills, the
 * platform action bar and the tablet flag, and is the default loader callback: ids that a screen
 * does not handle itself end here.
 */
public abstract class BaseActivity extends Activity implements LoaderManager.LoaderCallbacks<Cursor>,
        ActivityCallback, ActionHandler {
    protected static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Package-visible so the injectors in this package can write them. They stay null until
     * injected, hence the null checks below.
     */
    EventLogger eventLogger;
    ClientConfiguration settings;
    /**
     * Set to the same object as settings by injectContext.
     */
    ClientConfiguration permissions;
    ScreenLogger screenLogger;
    DelegatingLogger log;
    DelegatingLogger delegatingLogger;
    EventBus syncEventBus;
    AccountSession accountant;
    AccountSession userSession;

    protected ActionBar actionBar;
    protected boolean isTablet;
    /**
     * Screens that put their own view into the action bar check this before doing so.
     */
    protected boolean useCustomActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from resources so it follows the resource qualifiers of the device.
        isTablet = getResources().getBoolean(R.bool.is_tablet);
        actionBar = getActionBar();
        // getActionBar returns null when the theme has no action bar.
        useCustomActionBar = actionBar != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screenLogger != null) {
            screenLogger.logResumed(getClass());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (screenLogger != null) {
            screenLogger.logPaused(getClass());
        }
    }

    /**
     * Overridden by screens that report what the user does; the base only writes it to the log.
     */
    protected void trackActivityEvent(String event) {
        if (log != null) {
            log.debug(getClass().getSimpleName(), event);
        }
    }

    /**
     * Reports to both loggers, skipping any that was not injected.
     */
    private void trackAction(String action, String label) {
        if (eventLogger != null) {
            eventLogger.logViewEvent(getClass().getSimpleName(), action, label);
        }
        if (screenLogger != null) {
            screenLogger.logAction(action, label);
        }
    }

    @Override
    public void onButtonClick(String value) {
        trackAction("button_click", value);
    }

    @Override
    public void onItemLongClick(String value) {
        trackAction("item_long_click", value);
    }

    @Override
    public void onItemClick2(String value) {
        trackAction("item_click", value);
    }

    @Override
    public void onButtonClickRes(int resValue) {
        // getText throws Resources.NotFoundException for an unknown id; toString drops any
        // styling.
        onButtonClick(getText(resValue).toString());
    }

    @Override
    public void onItemLongClickRes(int resValue) {
        onItemLongClick(getText(resValue).toString());
    }

    @Override
    public void onItemClickRes(int resValue) {
        onItemClick2(getText(resValue).toString());
    }

    /**
     * Reports a user action of this screen, named by a string resource.
     */
    protected void trackEvent(int resValue) {
        // Reported as an item click.
        onItemClickRes(resValue);
    }

    protected void trackButtonClick(int resValue) {
        // Reported as a button click.
        onButtonClickRes(resValue);
    }

    /**
     * Actions reported by the fragments of this screen.
     */
    @Override
    public void handleAction(int resource) {
        // Fragment actions are counted as button clicks.
        onButtonClickRes(resource);
    }

    public void showDialog(BaseDialogFragment dialog) {
        // The tag is the simple class name, so two dialogs of one class share a tag.
        dialog.show(getFragmentManager(), dialog.getClass().getSimpleName());
    }

    public void showMessage(@StringRes int messageRes) {
        // Shown as a long toast.
        Toast.makeText(this, messageRes, Toast.LENGTH_LONG).show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Loader ids that a subclass does not handle get no loader here.
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
