/*
 * An edit text with a clear icon on its right that either empties the text or, when it is already
 * empty, notifies an OnBackListener. Releasing the back key before the IME handles it also
 * notifies the listener, with the current text. Every constructor runs setupClearIcon, which also
 * sets sentence-capitalised text input after any XML attributes. Window-focus and click handling
 * report any Throwable before rethrowing it.
 */
package lt.telnolor.tasker.core.fields.edit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.demo.R;

/**
 * Edit text with a clear icon that notifies a listener on back press
 * or when the icon is tapped on an empty field.
 */

public class EditTextBack extends AppCompatEditText {

    public interface OnBackListener {

        /**
         * Called when the back key is released while editing,
         * or when the clear icon is tapped while the text is empty.
         */
        void onBackPressed(EditTextBack editTextBack, String text);
    }

    private OnBackListener listener;

    /**
     * Initialised before each constructor body runs, so setupClearIcon can already use it.
     */
    public Drawable clearIcon =  getResources().getDrawable(R.drawable.clear_button);

    public EditTextBack(Context context) {
        super(context);
        setupClearIcon();
    }

    private void setupClearIcon() {
        // Runs after the superclass reads XML attributes, so any inputType given there is
        // replaced.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        setCompoundDrawablesWithIntrinsicBounds( null, null, clearIcon, null);

        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Index 2 is the right drawable; with no icon there, touches pass through
                // untouched.
                if (getCompoundDrawables()[2] == null) {
                    return false;
                }

                // Only the finger lift counts as a tap on the icon.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }


                // The hit area is the icon's width left of the right padding. With width 500,
                // padding 16 and icon 48, a tap needs x greater than 436.
                if (event.getX() > getWidth() - getPaddingRight() - clearIcon
                        .getIntrinsicWidth()) {
                    if (TextUtils.isEmpty(getText().toString())){

                        if (listener != null) {
                            listener.onBackPressed(EditTextBack.this, getText().toString());
                        }
                    } else {
                        setText("");
                    }
                }

                // Always false, so normal touch handling such as focus and cursor placement still
                // runs.
                return false;
            }
        });
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both down and up events pass through, but only the release notifies the listener.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (listener != null) {
                    listener.onBackPressed(EditTextBack.this, getText().toString());
                }
            }
        }
        // The event is dispatched whether or not a listener exists.
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        try {
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (Throwable t) {
            // The failure is reported, then rethrown so the crash behaves as it would without this
            // wrapper.
            CrashReporter.sendMessage("EditTextBack onWindowFocusChanged: " + t.getMessage());
            throw t;
        }
    }

    @Override
    public boolean performClick() {
        try {
            return super.performClick();
        } catch (Throwable t) {
            CrashReporter.sendMessage("EditTextBack perform click: " + t.getMessage());
            throw t;
        }
    }

    public void setOnEditTextBackListener(OnBackListener l) {
        listener = l;
    }

    public EditTextBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClearIcon();
    }

    public EditTextBack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClearIcon();
    }
}
