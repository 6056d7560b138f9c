/*
 * Lays out its children in a box that keeps a fixed width-to-height ratio. The ratio comes from
 * XML attributes, from setAspectRatio, or from the 4:3 default. onMeasure fits the largest box of
 * that ratio inside the size the parent offers, then measures the children against that exact
 * size.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import lt.telnolor.tasker.demo.R;

public class AspectRatioLayout extends RelativeLayout {
    private int ratioWidth;
    private int ratioHeight;

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedAspectRatioFrameLayout);
        // Attribute index 1 is the width and 0 is the height. The default ratio is 4:3. The
        // one-argument constructor uses the same 4:3 default.
        ratioWidth = a.getInt(R.styleable.FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayoutRatioWidth, 4);
        ratioHeight = a.getInt(R.styleable.FixedAspectRatioFrameLayout_fixedAspectRatioFrameLayoutRatioHeight, 3);
        a.recycle();
    }

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AspectRatioLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    public AspectRatioLayout(Context context) {
        super(context);
        ratioWidth = 4;
        ratioHeight = 3;
    }

    /**
     * Takes effect at the next measure pass, because nothing here requests a layout. Both values
     * must be non-zero, since onMeasure divides by each of them.
     */
    protected void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set measured dimensions by figuring out based on ratio...
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The code first tries the full width, then shrinks the width if the matching height does
        // not fit. For example, an 800x500 offer at 4:3 gives a calculated height of 600, which is
        // over 500, so the width becomes 500*4/3 = 666 after integer truncation.
        int calculatedHeight = width * ratioHeight / ratioWidth;
        if (calculatedHeight > height) {
            width = height * ratioWidth / ratioHeight;
        } else {
            height = calculatedHeight;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
