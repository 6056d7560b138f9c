/*
 * Static helpers for Android views: reading styled attributes, picking old or new API calls by SDK
 * level, running code once after layout, and formatting a column error message.
 */
package common;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.StyleableRes;

import java.util.Locale;

public class ViewUtils {

    /**
     * Example: ("id", "users") gives "Column id at table users"; Locale.US keeps the result
     * independent of the device locale.
     */
    public static String formatColumnError(String column, String tableName) {
        return String.format(Locale.US, "Column %s at table %s", column, tableName);
    }

    // Returns null when the attribute is not set.
    public static Boolean getOptionalBoolean(TypedArray a, @StyleableRes int index) {
        // getValue fills a throwaway TypedValue and returns false when the attribute has no value,
        // which separates unset from an explicit false.
        if (!a.getValue(index, new TypedValue()))
            return null;
        return a.getBoolean(index, false);
    }

    /**
     * An unset attribute yields 0, never null, despite the boxed return type.
     */
    public static Integer getInt(TypedArray a, @StyleableRes int index) {
        return a.getInt(index, 0);
    }

    public static void runOnNextLayout(final View view, final Runnable r) {

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself before running r, so r runs on the first global
                // layout only and later layouts skip it.
                ViewUtils.removeViewLayoutListener(view, this);
                r.run();
            }
        });
    }

    public static void removeViewLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        removeGlobalLayoutListener(view.getViewTreeObserver(), listener);
    }

    @SuppressWarnings("deprecation")
    public static void removeGlobalLayoutListener(ViewTreeObserver observer, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            observer.removeOnGlobalLayoutListener(listener);
        else
            observer.removeGlobalOnLayoutListener(listener);
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundCompat(View view, Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(background);
        else
            view.setBackgroundDrawable(background);
    }

    /**
     * false maps to GONE rather than INVISIBLE, so a disabled view also gives up its layout space.
     */
    public static int toVisibility(boolean enabled) {
        return enabled ? View.VISIBLE : View.GONE;
    }
}
