/*
 * Draws a row of outlined ovals as a boarding indicator and highlights one of them. Styled
 * attributes set the colors and stroke width, and also the item size, spacing and count that are
 * handed to an IndicatorLayout. On each measure pass the view gives the layout its padding and
 * measure spec. The layout then calls back through IndicatorHost to set the measured size and to
 * supply one Bounds per item. onDraw strokes every item in the default color and then redraws the
 * active item in the active color.
 */
package lt.telnolor.app.boarding.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.boarding.Resources2.Dimen;
import app.boarding.Resources2.Styleable;
import app.boarding.geometry.Bounds;

public class IndicatorBarView extends View implements IndicatorHost {
    /**
     * Stroke style, width and initial color are set at the end of the constructor; onDraw changes
     * only the color.
     */
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the item that has the highlight
     */
    private int activeIndex = 0;

    /**
     * Draw color for the active item (current)
     */
    private int activeItemColor;

    /**
     * Border color for non-active item
     */
    private int defaultItemColor;

    /**
     * Stroke thickness
     */
    private float itemStrokeWidth;

    private IndicatorLayout layout;

    /**
     * Contains {@link Bounds} translated to {@link RectF}
     */
    private List<RectF> indicatorBounds;

    public IndicatorBarView(Context context) {
        this(context, null);
    }

    @Override
    public void setMeasuredSize(int totalWidth, int totalHeight) {
        setMeasuredDimension(totalWidth, totalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resets the color because the previous draw left the paint set to the active color.
        paint.setColor(defaultItemColor);
        for(RectF bounds : indicatorBounds) {
            canvas.drawOval(bounds, paint);
        }

        // Nothing to highlight when there are no items or the index is out of range
        if (activeIndex < 0 || activeIndex >= indicatorBounds.size()) {
            return;
        }

        // Drawn after the default pass, so the active outline paints over the default outline of
        // the same oval.
        paint.setColor(activeItemColor);
        canvas.drawOval(indicatorBounds.get(activeIndex), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding must reach the layout before measure, because setPadding also recomputes the
        // content size: for example, 3 items of 10px with 5px spacing give 3*10 + 5*2 = 40 by 10.
        layout.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        layout.measure(w, h, wMode, hMode);
    }

    public void setActive(int index) {
        activeIndex = index;
        // Only a redraw is needed, because item positions do not depend on the active index.
        invalidate();
    }

    @Override
    public void setIndicators(List<Bounds> indicators) {
        // Replaces the previous bounds. The layout calls this at the end of each measure pass, and
        // items sit one size plus spacing apart: 0–10, 15–25, 30–40 from the left bound.
        indicatorBounds.clear();
        for(Bounds bounds : indicators)
            indicatorBounds.add(bounds.toRectF());
    }

    public IndicatorBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.IndicatorBarView);
        Resources res = getResources();

        layout = new IndicatorLayout(this);
        indicatorBounds = new ArrayList<>();

        try {
            activeItemColor = a.getColor(Styleable.IndicatorBarView_activeItemColor, Color.GRAY);
            defaultItemColor = a.getColor(Styleable.IndicatorBarView_defaultItemColor, Color.BLACK);
            // Attribute values override the dimension resources used as defaults; the item count
            // defaults to 0, which leaves nothing to draw.
            itemStrokeWidth = a.getDimension(Styleable.IndicatorBarView_itemStrokeWidth, res.getDimension(Dimen.indicator_default_stroke_width));
            layout.setItemSize(a.getDimensionPixelSize(Styleable.IndicatorBarView_itemSize, res.getDimensionPixelSize(Dimen.indicator_default_item_size)));
            layout.setItemSpacing(a.getDimensionPixelSize(Styleable.IndicatorBarView_itemSpacing, res.getDimensionPixelSize(Dimen.indicator_default_item_spacing)));
            layout.setItemCount(a.getInteger(Styleable.IndicatorBarView_itemCount, 0));
        } finally {
            a.recycle();
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(defaultItemColor);
        paint.setStrokeWidth(itemStrokeWidth);
    }
}
