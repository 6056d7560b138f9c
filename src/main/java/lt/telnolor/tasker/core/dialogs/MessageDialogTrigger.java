/*
 * Holds a title, message and tag given at construction and returns them through the three
 * overrides that BaseFragmentTrigger declares. The FragmentManager and callback go straight to the
 * superclass.
 */
package lt.telnolor.tasker.core.dialogs;

import android.app.FragmentManager;
import android.text.TextUtils;

import lt.telnolor.tasker.core.triggers.BaseFragmentTrigger;

@Deprecated
public class MessageDialogTrigger extends BaseFragmentTrigger {

    private String message;
    private String tag;
    private String title;

    /**
     * Default dialog tag to use when none is provided.
     */
    public static final String DEFAULT_TAG = "t";

    /**
     * A null or empty dialogTag falls back to DEFAULT_TAG when the tag is read.
     */
    public MessageDialogTrigger(FragmentManager fragmentManager, String title, String message, String dialogTag, DumbConfirmationDialog.Callback callback) {
        super(fragmentManager, callback);
        this.title = title;
        this.message = message;
        // The raw tag is stored, so the DEFAULT_TAG fallback is applied on every read rather than
        // once here.
        this.tag = dialogTag;
    }

    @Override
    protected String getMessage() {
        return message;
    }

    @Override
    protected String getTag() {
        // Empty and null tags both give DEFAULT_TAG.
        if (TextUtils.isEmpty(this.tag)) {
            return DEFAULT_TAG;
        }
        return tag;
    }

    @Override
    protected String getTitle() {
        return title;
    }
}
