package lt.telnolor.app.boarding.indicator;

import java.util.List;

import app.boarding.geometry.Bounds;

/**
 * Represents the host the {@link IndicatorLayout} uses to send and receive data to.
 * </p>
 * See also: {@link IndicatorLayout} class
 */
public interface IndicatorHost {
    /**
     * Receives the total pixel size the layout computed, padding included.
     */
    void setMeasuredSize(int totalWidth, int totalHeight);
    /**
     * Receives one Bounds per item, in left-to-right order.
     */
    void setIndicators(List<Bounds> indicators);
}
