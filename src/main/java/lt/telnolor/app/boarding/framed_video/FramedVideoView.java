/*
 * Shows a video inside a decorative frame image, with a background image under the video. The
 * frame image's pixel size and the configured insets go into a FrameGeometry. Measuring the frame
 * child scales that geometry, and its content area sets the size and position of both the video
 * and the background. The frame is added last, so it draws over the other two.
 * setFramedVideoConfig or setFrameRaw must run before the first measure so the geometry has a
 * reference width.
 */
package lt.telnolor.app.boarding.framed_video;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;

import app.boarding.Resources2;
import app.boarding.geometry.Bounds;
import app.boarding.geometry.Size2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Allows this view to be inflated inside RemoteViews layouts.
 */
@RemoteViews.RemoteView
public class FramedVideoView extends ViewGroup {

    ImageView background;
    ImageView frame;
    VideoPlayerView video;

    FrameGeometry geometry;

    /**
     * Horizontal edges from the last onLayout call, in parent coordinates, used by isWithinBounds.
     */
    private int left;
    private int right;

    public FramedVideoView(Context context) {
        this(context, null);
    }

    public boolean isPlaying () {
        return video.isPlaying();
    }

    public boolean isWithinBounds(int x) {

        // Both edges are excluded: with left 100 and right 500, x = 100 gives false and x = 101
        // gives true.
        return x > left && x < right;
    }

    public void setInsets(int left, int top, int right, int bottom) {
        geometry.setPadding(left, top, right, bottom);
    }

    public void startVideo() {

        Matrix matrix = new Matrix();
        // Scales by 0.0001, so a 1000-pixel-wide video becomes about 1000.1 pixels wide.
        matrix.setScale(1.0001f, 1.0001f);
        video.setTransform(matrix);
        video.start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        left = l;
        right = r;
        final int fullWidth = geometry.getWidth();
        final int fullHeight = geometry.getHeight();

        // The frame covers the whole view; the inner children are inset by the scaled bounds.
        frame.layout(0,0, fullWidth, fullHeight);

        Bounds bounds = geometry.getContentBounds().getBounds();
        video.layout(bounds.left, bounds.top, fullWidth-bounds.right, fullHeight-bounds.bottom);
        background.layout(bounds.left, bounds.top, fullWidth-bounds.right, fullHeight-bounds.bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The frame is measured first because its measured size drives the geometry that every
        // other child depends on.
        measureChild(frame, widthMeasureSpec, heightMeasureSpec);

        int frameWidth = frame.getMeasuredWidth();
        int frameHeight = frame.getMeasuredHeight();
        geometry.layoutForSize(frameWidth, frameHeight);

        Size2 contentSize = geometry.getContentBounds().getSize();
        // Background and video get exactly the content size that remains after the scaled insets.
        background.measure(
                MeasureSpec.makeMeasureSpec(contentSize.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentSize.height, MeasureSpec.EXACTLY)
        );
        background.setScaleType(ImageView.ScaleType.FIT_XY);

        video.measure(
                MeasureSpec.makeMeasureSpec(contentSize.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentSize.height, MeasureSpec.EXACTLY)
        );

        // The frame's measured state is passed on as this view's state, and it is shifted into the
        // height position for the height call.
        int childState = frame.getMeasuredState();
        final int measuredWidth = resolveSizeAndState(frame.getMeasuredWidth(), widthMeasureSpec, childState);
        childState = childState << MEASURED_HEIGHT_STATE_SHIFT;
        final int measuredHeight = resolveSizeAndState(frame.getMeasuredHeight(), heightMeasureSpec, childState);

        setMeasuredDimension(measuredWidth, measuredHeight);

    }

    // Realize that resId refers to drawable:
    // Resources.getDrawable(resId)
    public void setBackgroundRaw(int resId) {
        background.setImageResource(resId);
    }

    // Realize that resId refers to raw resource:
    // Resources.openRawResource(resId)
    public void setFrameRaw(int resId) {

        // Reads only the image header to get the native frame size, then hands the same resource
        // to the ImageView.
        InputStream frameStream = null;
        int frameWidth;
        int frameHeight;

        try {
            frameStream = getContext().getResources().openRawResource(resId);

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(frameStream, null, options);
            frameWidth = options.outWidth;
            frameHeight = options.outHeight;
        } catch(Resources.NotFoundException ex) {
            // A missing resource is rethrown as IllegalArgumentException.
            throw new IllegalArgumentException("Unable to open frame picture");
        } finally {
            if(frameStream != null) {
                try {
                    frameStream.close();
                } catch (IOException ex) {

                    throw new IllegalArgumentException("Unable to close frame picture: ");
                }
            }
        }

        // Stores the native size before the image is set, so the next measure pass has a reference
        // width.
        geometry.setFrameSize(frameWidth, frameHeight);
        frame.setImageResource(resId);

    }

    public void setFramedVideoConfig(FramedVideoConfig config) {
        // The frame is applied first, so the geometry gets its native size.
        setFrameRaw(config.frameResId);
        setBackgroundRaw(config.backgroundResId);
        setVideoURI(config.videoResId);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        video.setOnPreparedListener(listener);
    }

    public void setVideoURI(int resId) {
        // Builds an android.resource URI from the app's package name and the numeric raw resource
        // id.
        String urlPath = "android.resource://" + getContext().getPackageName() + "/" + resId;
        video.setVideoURI(Uri.parse(urlPath));
    }

    public FramedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FramedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads the four padding values as plain integers, each defaulting to 0, then recycles the
        // array even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, Resources2.Styleable.FramedVideoView);
        try {
            int videoPaddingLeft = a.getInt(Resources2.Styleable.FramedVideoView_videoPaddingLeft, 0);
            int videoPaddingTop = a.getInt(Resources2.Styleable.FramedVideoView_videoPaddingTop, 0);
            int videoPaddingRight = a.getInt(Resources2.Styleable.FramedVideoView_videoPaddingRight, 0);
            int videoPaddingBottom = a.getInt(Resources2.Styleable.FramedVideoView_videoPaddingBottom, 0);

            geometry = new FrameGeometry(videoPaddingLeft, videoPaddingTop, videoPaddingRight, videoPaddingBottom);

        } finally {
            a.recycle();
        }

        video = new VideoPlayerView(context);
        background = new ImageView(context);
        frame = new ImageView(context);

        // Lets the frame's measured size keep the image's aspect ratio.
        frame.setAdjustViewBounds(true);

        // One params instance is shared by all three children.
        MarginLayoutParams layoutSpecs = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        background.setLayoutParams(layoutSpecs);
        video.setLayoutParams(layoutSpecs);
        frame.setLayoutParams(layoutSpecs);

        // Add order sets drawing order: background at the bottom, then the video, then the frame
        // on top.
        addView(background);
        addView(video);
        addView(frame);


    }

}
