// Stand-in for com.rd.animation.AnimationManager of the PageIndicatorView library
// (com.romandanylyk:pageindicatorview), which no registry in this build serves.
package com.rd.animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rd.animation.controller.ValueController;
import com.rd.draw.data.Indicator;

/**
 * Drives the animation of one indicator; each animated value goes to the listener.
 */
public class AnimationManager {

    private final Indicator indicator;
    private final ValueController valueController;

    public AnimationManager(@NonNull Indicator indicator, @Nullable ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.valueController = new ValueController(listener);
    }
}
