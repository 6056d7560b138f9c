package lt.telnolor.tasker.bugreport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that reports the size its image takes on screen once it is measured, so the owner
 * can fit the view to the image.
 */
public class CustomImageView extends AppCompatImageView {

    public interface OnMeasuredListener {
        void onMeasured(int width, int height);
    }

    private OnMeasuredListener onMeasuredListener;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMeasuredListener(OnMeasuredListener listener) {
        this.onMeasuredListener = listener;
    }

    /**
     * The image keeps its aspect ratio inside the measured box; the listener is told once, then
     * dropped, because it changes the layout params and would be called again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        OnMeasuredListener listener = onMeasuredListener;
        Drawable drawable = getDrawable();
        if (listener == null || drawable == null) {
            return;
        }
        int boxWidth = getMeasuredWidth();
        int boxHeight = getMeasuredHeight();
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        if (boxWidth <= 0 || boxHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        float scale = Math.min((float) boxWidth / imageWidth, (float) boxHeight / imageHeight);
        onMeasuredListener = null;
        listener.onMeasured(Math.round(imageWidth * scale), Math.round(imageHeight * scale));
    }
}
