/*
 * Base for custom views that inflate their own layout into this FrameLayout while they are being
 * built. Every constructor passes its arguments to FrameLayout and then calls inflateLayout, which
 * inflates the resource named by getViewLayout with this view as its parent.
 */
package lt.telnolor.tasker.core.mvp.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public abstract class BaseLayoutView extends FrameLayout {

    public BaseLayoutView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    /**
     * Runs from the superclass constructor, before a subclass's field initializers. Any field that
     * an override assigns must have no initializer, or the initializer resets it afterwards.
     */
    public void inflateLayout() {
        inflate(getContext(), getViewLayout(), this);
    }

    /**
     * Also called during construction, so it has to return a constant and cannot read subclass
     * fields.
     */
    @LayoutRes
    public abstract int getViewLayout();

    public BaseLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public BaseLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout();
    }
}
