/*
 * A ViewPager whose swipe handling can be switched off: while touchEnabled is false it neither
 * intercepts nor consumes touch events, so child views still receive them.
 */
package lt.telnolor.tasker.core.pagers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * Defaults to false, so swiping is off until setTouchEnabled(true) is called; isEnabled
     * reports the same flag.
     */
    private boolean touchEnabled;

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean isEnabled() {
        return touchEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
