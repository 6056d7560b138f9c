package com.briredor.slidinglayer;

import android.view.View;

/**
 * Changes how a {@link SlidingLayer} looks while it slides. openedRatio runs from 0 (closed) to 1
 * (opened) and closedRatio the other way; actualState is the side the layer sticks to.
 */
public abstract class LayerTransformer {

    /**
     * Runs once per slide before the first transform.
     */
    protected void prepare(View layout, int actualState) {
    }

    /**
     * SlidingLayer calls this on every progress change. By default actualState is dropped.
     */
    protected void internalTransform(View layout, float openedRatio, float closedRatio, int actualState) {
        transform(layout, openedRatio, closedRatio);
    }

    public abstract void transform(View layout, float openedRatio, float closedRatio);
}
