/*
 * Stand-in for eu.davidea:flexible-adapter (FlexibleAdapter 5), whose release is built on the
 * pre-AndroidX RecyclerView. Only the members the app calls, doing the same work on AndroidX.
 */
package eu.davidea.flexibleadapter.helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.List;

/**
 * Builds the item animators a view holder returns from scrollAnimators.
 */
public final class AnimatorHelper {

    private AnimatorHelper() {
    }

    public static void alphaAnimator(List<Animator> animators, View view, float alphaFrom) {
        view.setAlpha(0);
        animators.add(ObjectAnimator.ofFloat(view, "alpha", alphaFrom, 1f));
    }

    public static void flipAnimator(List<Animator> animators, View view) {
        animators.add(ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f));
    }

    public static void scaleAnimator(List<Animator> animators, View view, float scaleFrom) {
        animators.add(ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, 1f));
        animators.add(ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, 1f));
    }

    public static void setDuration(List<Animator> animators, long duration) {
        for (Animator animator : animators) {
            animator.setDuration(duration);
        }
    }
}
