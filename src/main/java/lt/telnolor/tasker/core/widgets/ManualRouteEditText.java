/*
 * An EditText that tells an optional listener when the back key is released before the input
 * method sees it, passing the current text, and that reports any throwable from window focus
 * changes and clicks to CrashReporter before rethrowing it. The listener is set through
 * setOnEditTextBackListener and can be replaced at any time.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import lt.telnolor.tasker.core.reports.CrashReporter;

public class ManualRouteEditText extends AppCompatEditText {

    private OnBackListener backListener;

    public interface OnBackListener {
        void onBack(ManualRouteEditText editText, String text);
    }

    public ManualRouteEditText(Context context) {
        super(context);
    }


    public ManualRouteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ManualRouteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Reports the back key release to the listener; pre-IME handling stays with the superclass
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the release fires the callback, so one back press gives one call rather than
            // one for the down event and another for the up event.
            if (event.getAction() == KeyEvent.ACTION_UP && backListener != null) {
                backListener.onBack(this, getText().toString());
            }
        }
        // The superclass still handles every key, so typing and closing the keyboard work as usual.
        return super.onKeyPreIme(keyCode, event);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The report adds only the message; rethrowing keeps the failure exactly as the superclass
        // raised it.
        try {
            super.onWindowFocusChanged(hasFocus);
        } catch (Throwable ex) {
            CrashReporter.sendMessage("EditTextBack onWindowFocusChanged: " + ex.getMessage());
            throw ex;
        }
    }

    @Override
    public boolean performClick() {
        try {
            return super.performClick();
        } catch (Throwable ex) {
            CrashReporter.sendMessage("EditTextBack perform click: " + ex.getMessage());
            throw ex;
        }
    }

    public void setOnEditTextBackListener(OnBackListener listener) {
        // Passing null stops the back callbacks.
        backListener = listener;
    }
}
