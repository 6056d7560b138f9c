/*
 * Cubic Bezier segment between four TimedPoints, with a sampler that gives one coordinate at
 * parameter t and an arc-length estimate built on that sampler.
 */
package lt.telnolor.signaturepad;

public class BezierCurve {

    public TimedPoint start;
    public TimedPoint control1;
    public TimedPoint control2;
    public TimedPoint end;

    public BezierCurve(TimedPoint s, TimedPoint c1, TimedPoint c2, TimedPoint e) {
        start = s;
        control1 = c1;
        control2 = c2;
        end = e;
    }//BezierCurve

    public float getLength() {
        // Eleven samples at t = 0, 0.1, ..., 1 give ten chords; the chord sum can never exceed the
        // true length, and more steps close the gap.
        int steps = 10;
        // A double accumulator keeps each chord's fraction, e.g. chords of 2.9 and 2.9 sum to 5.8.
        double length = 0;
        double px= 0;
        double py= 0;
        for (int i = 0; i <= steps; i++) {
            // Casting i first makes the division floating, so t runs from 0.0 to 1.0; integer
            // division would give 0 until the last step.
            float t = (float) i / steps;
            double x = this.bezierCoordinate(t, this.start.x, this.control1.x, this.control2.x, this.end.x);
            double y = this.bezierCoordinate(t, this.start.y, this.control1.y, this.control2.y, this.end.y);

            // The first sample only seeds px and py. For a straight curve from (0,0) to (10,0)
            // with its controls at the thirds, each chord is 1 and the length is 10.
            if (i > 0) {
                double xDiff = x - px;
                double yDiff = y - py;

                length += Math.sqrt(xDiff * xDiff + yDiff * yDiff);
            }

            px = x;
            py = y;
        }
        return (float) length;
    }//getLength

    /**
     * Get x- or y-coordinate on Bezier curve at point t.
     */
    public double bezierCoordinate(float t, float start, float control1, float control2, float end) {
        // t = 0 returns start and t = 1 returns end; at t = 0.5 the result is (start + 3*control1
        // + 3*control2 + end) / 8.
        return start * (1.0 - t) * (1.0 - t) * (1.0 - t)
                + 3.0 * control1 * (1.0 - t) * (1.0 - t) * t
                + 3.0 * control2 * (1.0 - t) * t * t
                + end * t * t * t;
    }//bezierCoordinate
}
