/*
 * Draws one filled circle sized by setCircleSize and asks to be measured at that size plus
 * padding, so a wrap_content layout grows and shrinks with the circle. The circle stays centred in
 * the padded area, whatever size the parent finally gives.
 */
package lt.telnolor.tasker.core.utils.painting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the brush size: one filled circle, centred, whose diameter is the stroke width the
 * brush would paint with (see BrushView.setBrushSize).
 */
public class CircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleSize;

    public CircleView(Context context) {
        super(context);
        initView();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Same green as BrushView's default paint colour.
        paint.setColor(0xFF6DBE64);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Both calls are needed: requestLayout because the wanted size changes, and invalidate to
     * redraw the circle.
     */
    public void setCircleSize(int size) {
        circleSize = size;
        requestLayout();
        invalidate();
    }

    public int getCircleSize() {
        return circleSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the wanted size under a wrap_content or unspecified spec, but yields
        // to an exact size or a smaller at-most limit. For example, size 40 with padding 8 on each
        // side asks for 56.
        int width = resolveSize(circleSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(circleSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centre of the padded area: width 100 with left padding 10 and right padding 30 gives 10
        // + 60 / 2 = 40.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawCircle(cx, cy, circleSize / 2f, paint);
    }
}
