/*
 * Fades a view by setting its alpha to the larger of the opened and closed ratios times a strength
 * factor, clamped to 0..1.
 */
package com.briredor.slidinglayer.transformers;

import android.view.View;

import com.briredor.slidinglayer.LayerTransformer;

public final class AlphaTransformer extends LayerTransformer {
   private static final int defaultLevel = 1;
   private final float strength;

   public AlphaTransformer() {
      this(1.0F);
   }

   public AlphaTransformer(float strength) {
      this.strength = strength;
   }

   @Override
   public void transform(View view, float openedRatio, float closedRatio) {
      float maxRatio = Math.max(openedRatio, closedRatio);
      // Example: strength 1.5 and ratio 0.8 give 1.2, which is clamped to 1.0.
      float alpha = Math.max(0.0F, Math.min(1.0F, this.strength * maxRatio));
      view.setAlpha(alpha);
   }
}
