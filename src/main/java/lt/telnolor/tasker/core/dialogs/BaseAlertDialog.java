/*
 * Shows a message with OK and cancel buttons inside the base dialog fragment. Callers build it
 * through newWithMessage, or pass a Bundle to setExtra, which becomes the fragment arguments.
 * createContent reads those arguments into fields and inflates the layout, and onActivityCreated
 * later applies the stored title to the dialog. The overrides onConfirm2 and onCancel2 forward to
 * the optional DialogActionListener, which is held in a plain field rather than in the arguments,
 * and they do nothing when none is set.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import lt.telnolor.tasker.demo.R;

/**
 * Simple message dialog whose texts and cancel-button visibility come from the argument bundle
 * under the key constants below.
 */
public class BaseAlertDialog extends BaseDialogFragment {
    public static final String WARNING_TITLE = "warning_title";
    /**
     * The key value is kept exactly as stored; changing it breaks bundles written with the old
     * value.
     */
    public static final String CHAR_SEQUENCE = "char_equence";
    public static final String OK_TEXT = "ok_text";
    public static final String CANCEL_TEXT = "cancel_text";

    public static final String CANCEL_BUTTON_VISIBILITY = "cancel_button_visibility";
    public static final String TAG26 = BaseAlertDialog.class.getSimpleName();

    /**
     * These four text fields are filled from the arguments in createContent and stay null until it
     * runs; a null okText or cancelText means the button keeps its layout label.
     */
    private String title;
    private CharSequence message;

    private String okText;
    private String cancelText;

    /**
     * May stay null; both callbacks check for that before use.
     */
    private DialogActionListener listener;

    /**
     * Returns a dialog with no arguments, so createContent leaves the title unset, keeps the
     * button labels and shows the cancel button.
     */
    public static BaseAlertDialog newInstance() {
        return new BaseAlertDialog();
    }

    /**
     * Sets only title and message; button texts default to the layout's and the cancel button
     * stays visible.
     */
    public static BaseAlertDialog newWithMessage(String title, String message,
            DialogActionListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(WARNING_TITLE, title);
        bundle.putString(CHAR_SEQUENCE, message);

        BaseAlertDialog dialog = new BaseAlertDialog();
        // setExtra stores the bundle as the fragment arguments, so the texts are read back in
        // createContent rather than copied into fields here.
        dialog.setExtra(bundle);
        dialog.setListener(listener);

        return dialog;
    }

    @Override
    public void showDialog(FragmentManager manager) {
        show(manager, TAG26);
    }

    /**
     * The OK button calls listener.onCancel while cancel calls onConfirm; callers rely on this
     * mapping, so swapping it changes their behaviour.
     */
    @Override
    protected void onConfirm2() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onAddMore() {
    }

    @Override
    public BaseAlertDialog setExtra(Bundle newExtra) {
        setArguments(newExtra);
        return this;
    }

    /**
     * Returns the dialog so setExtra and setListener can be chained after newInstance.
     */
    public BaseAlertDialog setListener(DialogActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Title is read from the arguments in createContent, which runs before this, so it is
     * available here; divider tinting happens only when a title was given.
     */
    @Override
    public void onActivityCreated(Bundle aState) {
        super.onActivityCreated(aState);
        if (title != null) {
            if (getDialog() != null) {
                getDialog().setTitle(title);
            }
            DialogStyler.tintTitleDivider(getActivity(), getDialog());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if called before the dialog is built, which is why the
        // TasksDialog style is applied here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TasksDialog);
    }

    @Override
    protected void onCancel2() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_BaseAlertDialog);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * With no arguments the message stays null and both buttons keep the layout's texts.
     */
    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Starts as true, so with no arguments, or no CANCEL_BUTTON_VISIBILITY entry, the cancel
        // button is shown.
        boolean cancelButtonVisibility = true;
        if (getArguments() != null) {
            // Example: a bundle from newWithMessage("Info", "Saved", l) gives title "Info" and
            // message "Saved", while okText and cancelText stay null, so both buttons keep their
            // layout labels and cancel stays visible.
            title = getArguments().getString(WARNING_TITLE, null);
            // A missing message falls back to an empty string, so the text view is never handed
            // null from the bundle.
            message = getArguments().getCharSequence(CHAR_SEQUENCE, "");
            okText = getArguments().getString(OK_TEXT, null);
            cancelText = getArguments().getString(CANCEL_TEXT, null);
            cancelButtonVisibility = getArguments().getBoolean(CANCEL_BUTTON_VISIBILITY, true);
        }

        View layout = inflater.inflate(R.layout.alert_content_dialog, container, false);
        TextView textView = (TextView) layout.findViewById(R.id.alertQuestion);
        textView.setText(message);

        Button cancel = (Button) layout.findViewById(R.id.button_cancel);
        cancel.setOnClickListener(cancelClickListener);
        if (cancelButtonVisibility) {
            cancel.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            cancel.setVisibility(View.GONE);
        }
        if (cancelText != null) {
            cancel.setText(cancelText);
        }

        Button okButton = (Button) layout.findViewById(R.id.button_submit);
        okButton.setOnClickListener(okClickListener);
        if (okText != null) {
            okButton.setText(okText);
        }

        return layout;
    }

    @Override
    protected boolean validate2() {
        return true;
    }
}
