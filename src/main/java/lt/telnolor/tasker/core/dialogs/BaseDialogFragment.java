/*
 * Abstract base for the app's dialog fragments. It supplies a shared framed layout with a title
 * area and hands the body to subclasses through createContent. It turns OK, Cancel and Add-more
 * clicks into calls to validate2, onConfirm2, onCancel2 and onAddMore. On attach it injects its
 * dependencies from the activity's component and records the dialog opening under the subclass's
 * screen-name key, which every later click event also carries to both analytics and the screen
 * logger. While resumed the dialog is registered with BugReportHelper under its fragment tag; on
 * dismissal the keyboard is hidden and a host activity implementing DismissListener is notified.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import app.logging.Logger;
import app.task.repository.MaterialBase;

import lt.telnolor.tasker.bugreport.BugReportHelper;
import lt.telnolor.tasker.core.android.ActivityOrientation;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.core.ui.InputUtils;
import lt.telnolor.tasker.core.ui.InputUtils;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.logging.ScreenLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import lt.telnolor.tasker.demo.R;

public abstract class BaseDialogFragment extends DialogFragment
        implements Dialog.OnKeyListener, ActivityCallback {
    /**
     * Argument key read by getTaskId; callers put the task id into the fragment's arguments under
     * it before showing.
     */
    public static final String TASK_ID_ARG = "task_id";

    /**
     * Argument key for a row id, available to subclasses and callers that build the arguments
     * bundle.
     */
    public static final String ROW_ID_ARG = "row_id";

    protected static final String TAG = BaseDialogFragment.class.getSimpleName();

    /**
     * Host activity, stored in onAttach(Activity); showToast uses it as the Toast context, so
     * toasts need the fragment attached.
     */
    protected Context context;

    @Inject
    protected EventLogger analytics;
    @Inject
    MaterialBase taskRepository;

    @Inject
    protected ScreenLogger eventTracker;

    @Inject
    protected Logger prefs;

    @Inject
    protected DelegatingLogger eventHelper;

    @Inject
    SettingsSingleton otherHelper;

    /**
     * Set only when the host activity implements DismissListener; otherwise it stays null and
     * onDismiss notifies nobody.
     */
    private DismissListener dismissListener;
    /**
     * Base layout, inflated once per instance in onCreateView; setTitle2 looks its title views up
     * here and has no visible effect while it is still null.
     */
    private ViewGroup rootView;

    /**
     * Cancel always closes: it logs the click, lets the subclass react in onCancel2, then
     * dismisses with state loss allowed, so a click that arrives after the activity saved its
     * state does not throw.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(getString(R.string.gas_cancel));
            onCancel2();
            dismissAllowingStateLoss();
        }
    };

    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(getString(R.string.gas_ok));
            // A false result from validate2 leaves the dialog open with nothing confirmed, which
            // keeps the user on invalid input.
            if (validate2()) {
                onConfirm2();
                dismissAllowingStateLoss();
            }
        }
    };

    /**
     * Add-more confirms like OK but keeps the dialog open, then calls onAddMore so the subclass
     * can prepare for another entry.
     */
    public View.OnClickListener addMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onButtonClick(getString(R.string.gas_add_more));
            if (validate2()) {
                onConfirm2();
                onAddMore();
            }
        }
    };

    /**
     * Sends one interaction to both sinks: analytics gets screen name, action and label, while the
     * screen logger gets only action and label.
     */
    private void trackAction(String action, String label) {
        analytics.logViewEvent(getScreenName(), action, label);
        eventTracker.logAction(action, label);
    }

    /**
     * The subclass key goes through Preconditions.checkNotEmpty, so each tracked event is tied to
     * a non-empty screen name.
     */
    private String getScreenName() {
        final String screenName = getScreenNameKey();
        Preconditions.checkNotEmpty(screenName, "dialogScreenName is null");
        return screenName;
    }

    /**
     * Records the opening as a view event whose label is the screen name itself, plus a screen hit
     * in the screen logger.
     */
    private void trackDialogOpened() {
        final String screenName = getScreenName();
        analytics.logViewEvent(screenName, "dialog_opened", screenName);
        eventTracker.logScreen(screenName);
    }

    /**
     * Call only while the dialog exists; getDialog() is null before onCreateDialog has run.
     */
    public void hideDialogKeyboard() {
        InputUtils.hideKeyboard(getDialog().getWindow().getDecorView());
    }

    public interface DismissListener {

        /**
         * Called when fragment is dismissed (dialog being dismissed)
         */
        void onDismissed();
    }

    public abstract void showDialog(FragmentManager fragmentManager);

    /**
     * onCreateView adds the returned view into customPanel of the base layout, so it must be
     * inflated without a parent, as with attachToRoot false.
     */
    public abstract View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Runs only after validate2 returned true, from both OK and Add-more.
     */
    protected abstract void onConfirm2();

    /**
     * Dialog can implement validation logic. When there are some fields, method should return if data are valid or not.
     *
     * @return indicates whether the data entered by user are valid.
     */
    protected abstract boolean validate2();

    /**
     * Hook for the Cancel button only; the default does nothing.
     */
    protected void onCancel2() {
    }

    /**
     * Called, when ADD MORE button is clicked on the dialog
     */
    protected abstract void onAddMore();

    /**
     * Returns the screen name used for event tracking
     *
     * @return non null String screenNameKey
     */
    protected abstract String getScreenNameKey();

    /**
     * Called on release of the back key; because onCreate makes the dialog non-cancelable, back
     * closes nothing unless an override dismisses.
     */
    protected void onBackKey() {
    }

    protected void setTitleRes(int titleRes) {
        setTitle2(getString(titleRes));
    }

    /**
     * A null title hides the title panel and its divider. A non-null title is upper-cased in the
     * default locale, so "Delete task" shows as "DELETE TASK", and both views are made visible.
     * Before onCreateView has run, rootView is null and the call has no effect.
     */
    protected void setTitle2(String title) {
        if (title == null || rootView == null) {
            if (rootView != null) {
                rootView.findViewById(R.id.topPanel).setVisibility(View.GONE);
                rootView.findViewById(R.id.titleDivider).setVisibility(View.GONE);
            }
        } else {
            ((TextView) rootView.findViewById(R.id.alertTitle)).setText(title.toUpperCase());
            rootView.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.titleDivider).setVisibility(View.VISIBLE);
        }

    }

    protected void showToast(int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only delegates to ActivityOrientation.unlockOrientation for the host activity.
     */
    protected void hideActivityKeyboard() {
        ActivityOrientation.unlockOrientation(getActivity());
    }

    /**
     * ActivityCallback entry points: each maps its kind of interaction to one action name passed
     * to trackAction.
     */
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

    /**
     * Resource variants resolve the id to its current text and forward to the string variants, so
     * the logged label is the displayed text, not the numeric id.
     */
    @Override
    public void onButtonClickRes(int resValue) {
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // An IllegalStateException during the framework's setup is printed and the dialog
        // dismissed instead of propagating to the host.
        try {
            super.onActivityCreated(savedInstanceState);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            dismiss();
        }
    }

    /**
     * Window setup for dialogs that list or edit rows: full width, and the keyboard resizes the
     * dialog instead of covering its input.
     */
    protected void initDialog() {
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and a dialog may have no
        // window, so both are checked before sizing.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppComponentFactory.getComponent(getActivity()).inject(this);
        this.context = activity;
        if (activity instanceof DismissListener) {
            // Captured once here and used by onDismiss.
            dismissListener = (DismissListener) activity;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach(context), which in the platform Fragment forwards to
        // onAttach(Activity) for an activity host; that is where analytics and eventTracker are
        // injected, so this order is required.
        trackDialogOpened();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window has no platform title; the base layout draws its own. Non-cancelable means
        // back and outside taps do not close the dialog, only the buttons or an onBackKey
        // override.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TasksDialog);
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Routes the dialog's key events to onKey so back reaches onBackKey.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base layout is inflated once and reused by later onCreateView calls on this
        // instance.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_dialog_content_base,
                    container, false);
        }

        ((ViewGroup) rootView.findViewById(R.id.customPanel)).addView(
                createContent(inflater, container, savedInstanceState));

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The keyboard is hidden first, then the framework dismissal runs, and the listener is
        // told last.
        hideKeyboardFromActivity();
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of back is consumed; the press returns false, so each back press calls
        // onBackKey once.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            onBackKey();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume: BugReportHelper knows the dialog under its fragment tag only while
        // the fragment is resumed.
        BugReportHelper.getInstance().unregisterDialog(getTag());
    }

    @Override
    public void onResume() {
        super.onResume();
        BugReportHelper.getInstance().registerDialog(getTag(), getDialog());
    }

    @Nullable
    protected TaskEntity getTask() {
        return taskRepository.getByGuid(getTaskId());
    }

    public String getTaskId() {
        // Requires arguments set before showing; with none, getArguments() returns null and this
        // throws. A missing key yields a null id.
        return getArguments().getString(TASK_ID_ARG);
    }

    protected void hideKeyboardFromActivity() {
        Activity activity = getActivity();
        // Does nothing when the fragment has no activity, as can happen late in dismissal.
        if (activity != null) {
            InputUtils.hideKeyboard(activity);
        }
    }

    protected void hideKeyboard(Activity activity) {
        // Only delegates to ActivityOrientation.applyCurrentRotation for the given activity.
        ActivityOrientation.applyCurrentRotation(activity);
    }

    /**
     * Lets callers attach extra arguments in a chain; each subclass defines what it stores and
     * what it returns.
     */
    public abstract BaseDialogFragment setExtra(Bundle extra);
}
