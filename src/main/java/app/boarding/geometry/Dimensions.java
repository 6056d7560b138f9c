/*
 * Pairs an inner Size2 with Bounds used as extra space on each side, and derives total extents
 * from both. Each constructor fills whichever part it is not given with zeros, and setters replace
 * the held object instead of changing it.
 */
package app.boarding.geometry;

import androidx.annotation.NonNull;

public class Dimensions {
    Size2 size;
    Bounds bounds;

    public Dimensions() {
        bounds = new Bounds(0, 0, 0, 0);
        size = new Size2(0, 0);
    }

    public Dimensions(int left, int top, int right, int bottom) {
        bounds = new Bounds(left, top, right, bottom);
        size = new Size2(0, 0);
    }

    public Dimensions(int width, int height) {
        bounds = new Bounds(0, 0, 0, 0);
        size = new Size2(width, height);
    }

    void setSize(@NonNull Size2 size) {
        this.size = size;
    }

    void setBounds(@NonNull Bounds bounds) {
        this.bounds = bounds;
    }

    public void setSize(int width, int height) {
        size = new Size2(width, height);
    }

    public void setBounds(int left, int top, int right, int bottom) {
        bounds = new Bounds(left, top, right, bottom);
    }

    /**
     * Example: height 50 with top 2 and bottom 8 gives 60; total width adds left and right to
     * width the same way.
     */
    public int getTotalHeight() {
        return size.height
                + bounds.top + bounds.bottom;
    }

    public int getTotalWidth() {
        return size.width
                + bounds.left + bounds.right;
    }

    public Bounds getBounds() {
        return bounds;
    }

    public Size2 getSize() {
        return size;
    }
}
