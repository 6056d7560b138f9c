/*
 * Shows one equal-width text tab per adapter page in a horizontally scrolling row and paints a bar
 * under the tab of the pager's current page. setViewPager must come first: it reads the current
 * page, hooks a PageListener into the pager and builds the tabs, and until then refreshTabs does
 * nothing. A tapped tab goes through the adapter's optional veto before the pager moves. Each page
 * selection restyles the tabs, scrolls to the chosen tab when it exists, redraws the bar and is
 * then forwarded to the optional delegate listener.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tab titles above a ViewPager, one per page of its adapter, with a line under the
 * selected one. An adapter that implements TabSelectListener may refuse a tab change; one that
 * implements TabClickListener marks invalid pages in red.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Asked before a tapped tab is selected.
     */
    public interface TabSelectListener {
        boolean isPageChangeAllowed(int position);
    }

    /**
     * Asked for each tab when the tabs are drawn; an invalid page gets the error colour.
     */
    public interface TabClickListener {
        boolean isPageValid(int position);
    }

    private static final int INDICATOR_COLOR = 0xFF1976D2;
    private static final int TEXT_COLOR = 0xFF424242;
    private static final int INVALID_TEXT_COLOR = 0xFFD32F2F;
    private static final int DISABLED_TEXT_COLOR = 0xFFBDBDBD;

    /**
     * Sole child of the scroll view; child i is the tab for page i, which the click, style and
     * drawing code all rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Index of the selected page, read from the pager in setViewPager and updated on each
     * selection; it decides which tab is marked selected and which gets the bar.
     */
    private int currentPosition;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the container to the full width when the tabs are narrower, so
        // the weighted tabs share it equally; setWillNotDraw(false) is needed because a ViewGroup
        // skips onDraw by default and the bar would never be painted.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = dp(3);
        tabPadding = dp(16);
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(INDICATOR_COLOR);
    }

    /**
     * Converts density-independent pixels to whole pixels for this screen, dropping any fraction:
     * at density 1.5, dp(3) is 4.5 and so 4.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The adapter must be attached to the pager before this call; otherwise
        // IllegalStateException is thrown and no listener is added.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        currentPosition = pager.getCurrentItem();
        refreshTabs();
    }

    /**
     * The delegate gets every pager event after the strip has handled it; null turns forwarding
     * off.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    /**
     * Rebuilds the tabs from the adapter, so changed titles, enabled and valid states show.
     */
    public void refreshTabs() {
        if (pager == null) {
            return;
        }
        PagerAdapter adapter = pager.getAdapter();
        // Old tabs are dropped so the tab count matches adapter.getCount(); an empty adapter
        // leaves no tabs, and onDraw then paints no bar.
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        // A null title gives an empty tab; other titles are shown upper-cased in the default
        // locale.
        tab.setText(title == null ? "" : title.toString().toUpperCase());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A vetoed tap changes nothing; an allowed one only moves the pager, and restyling
                // is left to PageListener.
                if (isChangeAllowed(position)) {
                    pager.setCurrentItem(position);
                }
            }
        });
        // Zero width with weight 1 gives every tab an equal share, e.g. three tabs in a 900 px
        // strip get 300 px each.
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private boolean isChangeAllowed(int position) {
        PagerAdapter adapter = pager.getAdapter();
        // Adapters that do not implement TabSelectListener allow every change.
        return !(adapter instanceof TabSelectListener) || ((TabSelectListener) adapter).isPageChangeAllowed(position);
    }

    private void updateTabStyles() {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            int color = TEXT_COLOR;
            // The order sets precedence: an invalid page gets the error colour even when selected,
            // and a refused page is greyed only when it is not the current one. E.g. with page 0
            // current and page 2 refused but valid, tab 2 is greyed and tab 0 keeps the normal
            // colour.
            if (adapter instanceof TabClickListener && !((TabClickListener) adapter).isPageValid(i)) {
                color = INVALID_TEXT_COLOR;
            } else if (i != currentPosition && !isChangeAllowed(i)) {
                color = DISABLED_TEXT_COLOR;
            }
            tab.setTextColor(color);
            tab.setSelected(i == currentPosition);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No bar in the layout editor, with no tabs, or when the current page has no tab, as after
        // the adapter shrank without a refreshTabs call.
        if (isInEditMode() || tabsContainer.getChildCount() == 0 || currentPosition >= tabsContainer.getChildCount()) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        int height = getHeight();
        // The bar spans the current tab's left and right edges and fills the bottom
        // indicatorHeight pixels of the strip.
        canvas.drawRect(currentTab.getLeft(), height - indicatorHeight, currentTab.getRight(), height, indicatorPaint);
    }

    /**
     * Every pager event is forwarded to the delegate, but only a selection updates the strip, so
     * the bar jumps to a page once it is selected instead of following a swipe.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Stored before restyling and redrawing, since both read currentPosition.
            currentPosition = position;
            updateTabStyles();
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Scrolls so the tab's left edge sits one tab padding in from the strip's left
                // edge; a page with no tab gives null here and is not scrolled to.
                smoothScrollTo(tab.getLeft() - tabPadding, 0);
            }
            // Needed because the bar is painted in onDraw from currentPosition.
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
