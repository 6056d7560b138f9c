// Stand-in for com.rd.draw.DrawManager of the PageIndicatorView library
// (com.romandanylyk:pageindicatorview), which no registry in this build serves.
package com.rd.draw;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.rd.animation.data.Value;
import com.rd.draw.data.Indicator;

/**
 * Keeps the indicator state and the latest animated value that drawing uses.
 */
public class DrawManager {

    private final Indicator indicator = new Indicator();
    @Nullable
    private Value value;

    @NonNull
    public Indicator indicator() {
        return indicator;
    }

    public void updateValue(@Nullable Value value) {
        this.value = value;
    }
}
