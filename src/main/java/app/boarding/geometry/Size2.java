/*
 * Immutable width and height pair; only code in the geometry package can construct one.
 */
package app.boarding.geometry;

public class Size2 {
    public final int width;
    public final int height;

    Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    Size2(Size2 s) {
        this.width = s.width;
        this.height = s.height;
    }
}
