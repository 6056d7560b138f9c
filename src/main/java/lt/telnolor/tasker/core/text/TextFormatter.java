package lt.telnolor.tasker.core.text;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.TextView;

/**
 * Prepares read-only field text for display: phone numbers, e-mail addresses and web links become
 * tappable in the view that shows them.
 */
public class TextFormatter {
    private final Context context;

    public TextFormatter(Context context) {
        this.context = context;
    }

    public CharSequence format(CharSequence text, TextView view) {
        if (text == null || text.length() == 0) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        if (Linkify.addLinks(spannable, Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS)) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return spannable;
    }
}
