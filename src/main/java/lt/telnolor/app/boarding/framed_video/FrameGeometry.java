/*
 * Stores a frame image's native size and its content insets, and rescales those insets to the size
 * the frame is actually measured at. The owning view sets the native size and insets, calls
 * layoutForSize while measuring, then reads the content bounds and overall size when laying out.
 */
package lt.telnolor.app.boarding.framed_video;

import app.boarding.geometry.Bounds;
import app.boarding.geometry.Dimensions;

public class FrameGeometry {

    /**
     * Scaled insets and the inner size left for content, both rewritten by each layoutForSize
     * call.
     */
    private Dimensions contentBounds;
    /**
     * Native frame size and insets, in the frame image's own pixels.
     */
    private Dimensions padding;
    private int width = 0;
    private int height = 0;

    public FrameGeometry(int left, int top, int right, int bottom) {
        padding = new Dimensions(left, top, right, bottom);
        contentBounds = new Dimensions();
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public Dimensions getContentBounds() {
        return contentBounds;
    }

    void layoutForSize(int fullWidth, int fullHeight) {

        width = fullWidth;
        height = fullHeight;
        // Ratio of measured to native frame width: an 800-wide frame image measured at 400 gives
        // 0.5, so a native left inset of 40 becomes 20. setFrameSize must have run first, because
        // its width is the divisor.
        float widthProportion = (float) fullWidth / padding.getSize().width;
        Bounds frameBoundsInFullSize = padding.getBounds();
        int left = (int) Math.floor(frameBoundsInFullSize.left * widthProportion);
        int top = (int) Math.floor(frameBoundsInFullSize.top * widthProportion);
        int right = (int) Math.floor(frameBoundsInFullSize.right * widthProportion);
        // Vertical insets use the width ratio too.
        int bottom = (int) Math.floor(widthProportion * frameBoundsInFullSize.bottom);

        contentBounds.setBounds(left, top, right, bottom);
        contentBounds.setSize(width - left - right, height - top - bottom);
    }

    public void setFrameSize(int frameWidth, int frameHeight) {
        padding.setSize(frameWidth, frameHeight);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.setBounds(left, top, right, bottom);
    }
}
