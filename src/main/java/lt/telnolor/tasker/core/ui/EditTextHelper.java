package lt.telnolor.tasker.core.ui;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input rules shared by the older edit fields: characters outside the basic multilingual plane
 * (emoji and other surrogate pairs), which the server columns cannot store, are dropped as they
 * are typed or pasted.
 */
public final class EditTextHelper {

    private static final InputFilter RESTRICTED_INPUT_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean restricted = false;
            for (int i = start; i < end; i++) {
                if (Character.isSurrogate(source.charAt(i))) {
                    restricted = true;
                    break;
                }
            }
            if (!restricted) {
                return null;
            }
            SpannableStringBuilder kept = new SpannableStringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isSurrogate(c)) {
                    kept.append(c);
                }
            }
            return kept;
        }
    };

    private EditTextHelper() {
    }

    /**
     * Adds the filter once, keeping the filters the view already has (a length limit, say).
     */
    public static void apply(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        for (InputFilter filter : filters) {
            if (filter == RESTRICTED_INPUT_FILTER) {
                return;
            }
        }
        InputFilter[] joined = Arrays.copyOf(filters, filters.length + 1);
        joined[filters.length] = RESTRICTED_INPUT_FILTER;
        editText.setFilters(joined);
    }

    public static void bind(EditText editText) {
        apply(editText);
    }
}
