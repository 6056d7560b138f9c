/*
 * Immutable set of four integer edges that can be turned into a float RectF for drawing; only the
 * geometry package can use the copy constructor.
 */
package app.boarding.geometry;

import android.graphics.RectF;

public class Bounds {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public RectF toRectF() {
        return new RectF(left, top, right, bottom);
    }

    Bounds(Bounds b) {
        this.left = b.left;
        this.top = b.top;
        this.right = b.right;
        this.bottom = b.bottom;
    }
}
