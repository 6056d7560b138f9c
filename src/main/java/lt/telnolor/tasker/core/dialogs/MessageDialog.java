/*
 * Message dialog with OK and Cancel buttons that reports the outcome to a MessageDialogCallback
 * along with a caller-supplied id. A caller builds it with newInstance and shows it with
 * showWithResources or showWithText. Both store title, message, callback, callback tag and id in
 * fields before showing, and onAttach turns resource ids into text. createContent fills the body
 * from the message as HTML with clickable links, onActivityCreated sets the title once the base
 * layout exists, and the base class's OK and Cancel listeners end in onConfirmed or onCancelled.
 * Across recreation the strings go through the saved-state bundle, and the callback is found again
 * through its fragment tag.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import lt.telnolor.tasker.core.utils.AppUtils;
import lt.telnolor.tasker.demo.R;

public class MessageDialog extends BaseDialogFragment {

    private Activity activity;

    /**
     * Message text, possibly HTML; set by showWithText, from messageRes in onAttach, or from saved
     * state in createContent.
     */
    private String message;

    private String someId;


    private String title;

    /**
     * Tag of a fragment implementing MessageDialogCallback; it is saved so the callback can be
     * looked up again after recreation, because the callback object itself is not saved.
     */
    private String callbackTag;

    @Nullable
    private MessageDialogCallback callback;

    /**
     * 0 means no resource id was given; showWithText leaves both ids at 0, so onAttach keeps the
     * strings it was handed.
     */
    private int titleRes;

    private int messageRes;

    /**
     * Fragment tag used by both show paths and by showDialog.
     */
    public final String TAG30 = MessageDialog.class.getSimpleName();

    /**
     * Bundle keys shared by onSaveInstanceState and the restore steps in createContent and
     * onActivityCreated.
     */
    public final String titleKey = "msg_dialog_title_key";
    public final String messageKey = "msg_dialog_message_key";
    public final String callbackTagKey = "msg_dialog_fragment_callback_tag";
    public final String someIdKey = "msg_dialog_some_id";

    public static MessageDialog newInstance() {
        return new MessageDialog();
    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG30);
    }

    @Override
    protected void onConfirm2() {
        // With no callback, a confirmation is only tracked as a click.
        if (callback != null) {
            callback.onConfirmed(this.someId);
        }
    }

    /**
     * Shows this dialog with given parameters
     *
     * @param fm              passed from calling fragment
     * @param titleRes        title resource id
     * @param messageRes      message resource id
     * @param callbackTag     optional tag of the callback-fragment
     * @param someId          optional string-id used in callback
     * @param messageCallback notified when the dialog is confirmed or cancelled
     */
    public void showWithResources(FragmentManager fm, int titleRes, int messageRes,
                                  @Nullable String callbackTag,
                                  String someId,
                                  MessageDialogCallback messageCallback) {
        // getString needs the fragment to be attached to resources, so the ids are resolved
        // in onAttach.
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.callback = messageCallback;
        this.callbackTag = callbackTag;
        this.someId = someId;
        super.show(fm, TAG30);
    }

    public void showWithText(FragmentManager fm, String title, String message,
                             @Nullable String callbackTag,
                             String someId,
                             MessageDialogCallback messageCallback) {
        // A null title makes setTitle2 hide the title area.
        this.title = title;
        this.message = message;
        this.callback = messageCallback;
        this.callbackTag = callbackTag;
        this.someId = someId;
        super.show(fm, TAG30);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after createContent, which already restored message and someId; only title and the
        // callback tag are read here.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(titleKey);
            callbackTag = savedInstanceState.getString(callbackTagKey);
            // The callback fragment must exist again under the same tag in the activity's fragment
            // manager and implement the interface; otherwise the callback stays as onAttach left
            // it, the activity or null.
            if (callbackTag != null) {
                Fragment callbackFragment = activity.getFragmentManager().findFragmentByTag(callbackTag);
                if (callbackFragment != null && callbackFragment instanceof MessageDialogCallback) {
                    callback = (MessageDialogCallback) callbackFragment;
                }
            }
        }
        // Set here rather than in createContent because setTitle2 needs the base rootView, which
        // is assigned only in onCreateView.
        setTitle2(title);
    }

    /**
     * An activity that implements MessageDialogCallback becomes the callback when none was passed
     * in. onActivityCreated may later replace it with the tagged fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // On a recreated instance both ids are 0, so the saved title read later in
        // onActivityCreated is the one shown.
        if (titleRes != 0) {
            this.title = activity.getString(titleRes);
        }
        if (messageRes != 0) {
            this.message = activity.getString(messageRes);
        }
        if (this.callback == null && activity instanceof MessageDialogCallback) {
            this.callback = (MessageDialogCallback) activity;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only strings are saved; callback, activity and resource ids are not, so a recreated
        // dialog relies on the tag lookup or on the activity for its callback.
        outState.putString(messageKey, this.message);
        outState.putString(titleKey, this.title);
        outState.putString(callbackTagKey, this.callbackTag);
        outState.putString(someIdKey, this.someId);
    }

    @Override
    protected void onCancel2() {
        super.onCancel2();
        // Reached only through the Cancel button, since the base class makes the dialog
        // non-cancelable by back or outside touch.
        if (callback != null) {
            callback.onCancelled();
        }
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_MessageDialog);
    }

    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_content_message,
                container, false);

        if (savedInstanceState != null) {
            this.message = savedInstanceState.getString(messageKey);
            this.someId = savedInstanceState.getString(someIdKey);
        }
        // A layout without either button leaves that action unwired.
        if (rootView.findViewById(R.id.button_submit) != null) {
            rootView.findViewById(R.id.button_submit).setOnClickListener(okClickListener);
        }
        if (rootView.findViewById(R.id.button_cancel) != null) {
            rootView.findViewById(R.id.button_cancel).setOnClickListener(cancelClickListener);
        }
        // With no message the caption keeps what the layout defines; LinkMovementMethod makes
        // links in the HTML clickable.
        if (message != null) {
            final TextView messageView = (TextView) rootView.findViewById(R.id.message_caption);
            messageView.setText(AppUtils.fromHtml(this.message));
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return rootView;
    }

    @Override
    protected boolean validate2() {
        // Always valid, so OK always confirms and dismisses.
        return true;
    }

    @Override
    protected void onAddMore() {
    }

    @Override
    public BaseDialogFragment setExtra(Bundle extra) {
        return null;
    }

    /**
     * Implemented by the host activity or by a fragment found through callbackTag.
     */
    public interface MessageDialogCallback {
        /**
         * Called when dialog is canceled
         */
        void onCancelled();

        /**
         * Called when dialog data are confirmed
         *
         * @param someId - id passed when the dialog was shown
         */
        void onConfirmed(String someId);
    }
}
