/*
 * View helpers that read an optional boolean attribute and run an action once after the next
 * layout pass. They pick the global-layout and background APIs by SDK level, switch marquee
 * scrolling on a TextView, and show or hide a view found through a child's parent.
 */
package lt.telnolor.tasker.core.utils;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StyleableRes;

public class ViewUtils {

    public static Boolean getOptionalBoolean(TypedArray a, @StyleableRes int index) {
        // getValue returns false when the attribute is absent; returning null then lets callers
        // tell "not set" apart from false.
        if (!a.getValue(index, new TypedValue())) {
            return null;
        }
        return a.getBoolean(index, false);
    }

    public static void runOnLayout(final View view, final Runnable action) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed before the action runs so the action fires only once;
                // otherwise every later layout pass would repeat it.
                removeLayoutListener(view, this);
                action.run();
            }
        });
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener l) {
        removeGlobalLayoutListener(view.getViewTreeObserver(), l);
    }

    public static void removeGlobalLayoutListener(ViewTreeObserver vto, ViewTreeObserver.OnGlobalLayoutListener l) {
        // removeOnGlobalLayoutListener exists from API 16 onward; earlier versions only have the
        // deprecated older name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            vto.removeOnGlobalLayoutListener(l);
        } else {
            vto.removeGlobalOnLayoutListener(l);
        }
    }

    /**
     * Safely sets the background of the view by using the {@code setBackground()} API level 16+
     * method, if available, or the deprecated {@code setBackgroundDrawable()} method.
     * @param v the view on which to set the background
     * @param d the drawable to use as the background
     */
    public static void setBackgroundCompat(View v, Drawable d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(d);
        } else {
            v.setBackgroundDrawable(d);
        }
    }

    public static void setMarquee(TextView tv, boolean on) {
        if (on) {
            tv.setHorizontallyScrolling(true);
            // A limit of -1 repeats the marquee forever; TextView animates a marquee only while it
            // is selected, hence setSelected(true).
            tv.setMarqueeRepeatLimit(-1);
            tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv.setSelected(true);

        } else {
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setSelected(false);
            tv.setHorizontallyScrolling(false);
            tv.setMarqueeRepeatLimit(0);
        }
    }

    public static void setSiblingVisibility(@androidx.annotation.IdRes int id, View child, boolean visible) {
        View parent = (View) child.getParent();
        if (parent == null) {
            return;
        }
        // findViewById searches the parent's whole subtree, so the match may be the child itself
        // or a deeper view, not only a direct sibling.
        View visView = parent.findViewById(id);
        if (visView == null) {
            return;
        }
        // GONE removes the view from layout instead of only hiding it.
        visView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
