/*
 * Tilts a layer around a corner pivot as it slides. prepare picks the pivot and a signed angle
 * from the side the layer sticks to, and internalTransform scales that angle down to zero as the
 * larger ratio reaches 1. The public transform override does nothing, so the effect comes only
 * through these two hooks. prepare must run first, because it sets rotation.
 */
package com.briredor.slidinglayer.transformers;

import android.view.View;

import com.briredor.slidinglayer.LayerTransformer;
import com.briredor.slidinglayer.SlidingLayer;

public final class RotationTransformer extends LayerTransformer {
   private static final int DEFAULT_DEGREES = 10;
   private final float scale;
   private float rotation;

   public RotationTransformer() {
      this(10.0F);
   }

   public RotationTransformer(float scale) {
      this.scale = scale;
   }

   @Override
   protected void internalTransform(View layout, float openedRatio, float closedRatio, int actualState) {
      float maxRatio = Math.max(openedRatio, closedRatio);
      // Example: scale 10 on the right side with a ratio of 0.25 gives 10 × 0.75 = 7.5 degrees.
      layout.setRotation(this.rotation * (1.0F - maxRatio));
   }

   @Override
   protected void prepare(View layout, int actualState) {
      int[] pivot = this.getPivot(layout, actualState);
      layout.setPivotX((float)pivot[0]);
      layout.setPivotY((float)pivot[1]);
      // Left and top sides rotate by a negative angle, and bottom and right by a positive one.
      int x = (actualState == SlidingLayer.STICK_TO_LEFT || actualState == SlidingLayer.STICK_TO_TOP) ? -1 : 1;
      this.rotation = this.scale * (float)x;
   }

   @Override
   public void transform(View layout, float openedRatio, float closedRatio) {
   }

   /**
    * Reads measured sizes, so the view must already be measured for the right and bottom corners
    * to be correct.
    */
   private int[] getPivot(View view, int actualState) {
      int x;
      int y;
      switch (actualState) {
         case SlidingLayer.STICK_TO_BOTTOM:
            x = 0;
            y = view.getMeasuredHeight();
            break;
         case SlidingLayer.STICK_TO_TOP:
            x = 0;
            y = 0;
            break;
         case SlidingLayer.STICK_TO_LEFT:
            x = 0;
            y = view.getMeasuredHeight();
            break;
         case SlidingLayer.STICK_TO_RIGHT:
            x = view.getMeasuredWidth();
            y = view.getMeasuredHeight();
            break;
         default:
            x = y = 0;
      }

      return new int[]{x, y};
   }
}
