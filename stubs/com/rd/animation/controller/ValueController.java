// Stand-in for com.rd.animation.controller.ValueController of the PageIndicatorView library
// (com.romandanylyk:pageindicatorview), which no registry in this build serves.
package com.rd.animation.controller;

import androidx.annotation.Nullable;
import com.rd.animation.data.Value;

/**
 * Hands animated values to a listener.
 */
public class ValueController {

    public interface UpdateListener {
        void onValueUpdated(@Nullable Value value);
    }

    private final UpdateListener listener;

    public ValueController(@Nullable UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Passes one animated value on to the listener.
     */
    public void update(@Nullable Value value) {
        if (listener != null) {
            listener.onValueUpdated(value);
        }
    }
}
