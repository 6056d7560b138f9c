package lt.telnolor.tasker.core.utils;

import android.widget.EditText;
import android.widget.TextView;

import lt.telnolor.tasker.core.ui.EditTextHelper;

/**
 * Small helpers the screens share: file name extensions, the input rules of edit fields (the
 * same filter as EditTextHelper), and the size of the attachment copy pool.
 */
public final class ClientActions {

    /**
     * Threads that copy picked attachments into app storage: one per available processor.
     */
    public static final IntValue FILE_COPY_THREADS =
            new IntValue(Math.max(1, Runtime.getRuntime().availableProcessors()));

    private ClientActions() {
    }

    /**
     * Text after the last dot of the name, as written ("Report.PDF" gives "PDF"); "" when the name
     * has no dot or ends with one.
     */
    public static String getFileExtension(String fileName) {
        // Null gives "" like a name with no extension, so callers need no null check.
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // A dot at the end leaves nothing after it. A leading dot counts too, so ".bashrc" gives
        // "bashrc".
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /**
     * Same rules as setupTextView and bindTextWatcher, since all three call EditTextHelper.apply.
     */
    public static void configureEditText(EditText editText) {
        EditTextHelper.apply(editText);
    }

    public static void setupTextView(EditText editText) {
        EditTextHelper.apply(editText);
    }

    /**
     * Callers hold some fields as TextView; the rules apply to the ones that are edit fields.
     */
    public static void bindTextWatcher(TextView textView) {
        // Plain TextViews are left unchanged.
        if (textView instanceof EditText) {
            EditTextHelper.apply((EditText) textView);
        }
    }

    /**
     * A fixed count, read through getValue().
     */
    public static final class IntValue {
        /**
         * The value is fixed at creation, and because the constructor is package-private, only
         * this package can make new values.
         */
        private final int value;

        IntValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
