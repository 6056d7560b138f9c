/*
 * A ListView whose measured height is capped at DEFAULT_HEIGHT density-independent pixels.
 */
package lt.telnolor.tasker.core.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class FixedHeightListView extends ListView {

    public static final int DEFAULT_HEIGHT = 140;
    private Context context;

    public FixedHeightListView(Context context) {
        super(context);
        this.context = context;
    }

    public FixedHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FixedHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced rather than combined, so the cap holds even when
        // the parent offers more. AT_MOST lets a short list take less space. At density 1.5 the
        // cap is 210 px.
        int heightMeasureSpecAdjusted;
        // limit the list height to DEFAULT_HEIGHT dp
        heightMeasureSpecAdjusted = MeasureSpec.makeMeasureSpec((int) (DEFAULT_HEIGHT * context.getResources().getDisplayMetrics().density), MeasureSpec.AT_MOST);
         super.onMeasure(widthMeasureSpec, heightMeasureSpecAdjusted);

}
}
