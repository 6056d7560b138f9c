/*
 * Gives a layer a slight shrink and a tilt that peaks near the end of its slide. prepare picks a
 * pivot and a tilt from the side the layer sticks to and builds per-axis rotation arrays.
 * internalTransform then feeds the larger of the two ratios through Interpolator2 to set scale and
 * rotation on both axes. The rotation arrays exist only after prepare, so it must run before
 * internalTransform. The public transform override does nothing.
 */
package com.briredor.slidinglayer.transformers;

import android.view.View;

import com.briredor.slidinglayer.LayerTransformer;
import com.briredor.slidinglayer.SlidingLayer;
import com.briredor.slidinglayer.interpolation.Interpolator2;

public final class ScaleRotationTransformer extends LayerTransformer {
   /**
    * Paired index by index with the rotation arrays built in prepare: zero at 0.7 and 1.0, and the
    * tilt at 0.9.
    */
   private final float[] keyFractions = new float[]{0.7F, 0.9F, 1.0F};
   private float[] rotationXValues;
   private float[] rotationYValues;

   public ScaleRotationTransformer() {
   }

   @Override
   protected void internalTransform(View layout, float openedRatio, float closedRatio, int actualState) {
      float maxRatio = Math.max(openedRatio, closedRatio);
      float scale = Interpolator2.interpolateIdentity(maxRatio, new float[]{0.9F, 1.0F});
      layout.setScaleX(scale);
      layout.setScaleY(scale);
      float rotationX = Interpolator2.interpolate(maxRatio, this.keyFractions, this.rotationXValues);
      layout.setRotationX(rotationX);
      float rotationY = Interpolator2.interpolate(maxRatio, this.keyFractions, this.rotationYValues);
      layout.setRotationY(rotationY);
   }

   @Override
   protected void prepare(View layout, int actualState) {
      // The values getTranslations returns are used as rotation angles: each side puts ±4.75 on
      // one axis and 0 on the other.
      float rotationAmount = -4.75F;
      float[] translations = this.getTranslations(rotationAmount, actualState);
      this.rotationXValues = new float[]{0.0F, translations[0], 0.0F};
      this.rotationYValues = new float[]{0.0F, translations[1], 0.0F};
      int[] pivot = this.getPivot(layout, actualState);
      layout.setPivotX((float)pivot[0]);
      layout.setPivotY((float)pivot[1]);
   }

   @Override
   public void transform(View layout, float openedRatio, float closedRatio) {
   }

   /**
    * With the amount prepare passes, bottom gives X -4.75, top X +4.75, left Y -4.75 and right Y
    * +4.75. Other states give no tilt.
    */
   private float[] getTranslations(float translationAmount, int actualState) {
      float translationX;
      float translationY;
      switch (actualState) {
         case SlidingLayer.STICK_TO_BOTTOM:
            translationX = translationAmount;
            translationY = 0.0F;
            break;
         case SlidingLayer.STICK_TO_TOP:
            translationX = -translationAmount;
            translationY = 0.0F;
            break;
         case SlidingLayer.STICK_TO_LEFT:
            translationX = 0.0F;
            translationY = translationAmount;
            break;
         case SlidingLayer.STICK_TO_RIGHT:
            translationX = 0.0F;
            translationY = -translationAmount;
            break;
         default:
            translationX = 0.0F;
            translationY = 0.0F;
      }

      return new float[]{translationX, translationY};
   }

   /**
    * The pivot sits at the middle of the stick-side edge; for example, a 200x100 view stuck to the
    * bottom pivots at (100, 100). Other states use the top-left corner.
    */
   private int[] getPivot(View view, int actualState) {
      int x;
      int y;
      switch (actualState) {
         case SlidingLayer.STICK_TO_BOTTOM:
            x = view.getMeasuredWidth() / 2;
            y = view.getMeasuredHeight();
            break;
         case SlidingLayer.STICK_TO_TOP:
            x = view.getMeasuredWidth() / 2;
            y = 0;
            break;
         case SlidingLayer.STICK_TO_LEFT:
            x = 0;
            y = view.getMeasuredHeight() / 2;
            break;
         case SlidingLayer.STICK_TO_RIGHT:
            x = view.getMeasuredWidth();
            y = view.getMeasuredHeight() / 2;
            break;
         default:
            x = 0;
            y = 0;
      }

      return new int[]{x, y};
   }
}
