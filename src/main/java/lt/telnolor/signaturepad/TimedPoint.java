package lt.telnolor.signaturepad;

/**
 * A touch point of a stroke with the time it was recorded.
 */
public class TimedPoint {
    public final float x;
    public final float y;
    public final long timestamp;

    public TimedPoint(float x, float y) {
        this(x, y, System.currentTimeMillis());
    }

    public TimedPoint(float x, float y, long timestamp) {
        this.x = x;
        this.y = y;
        this.timestamp = timestamp;
    }

    /**
     * Pixels per millisecond from the start point to this one; 0 when both share a time stamp.
     */
    public float velocityFrom(TimedPoint start) {
        long elapsed = this.timestamp - start.timestamp;
        if (elapsed <= 0) {
            return 0f;
        }
        return distanceTo(start) / elapsed;
    }

    public float distanceTo(TimedPoint point) {
        return (float) Math.sqrt(Math.pow(point.x - this.x, 2) + Math.pow(point.y - this.y, 2));
    }
}
