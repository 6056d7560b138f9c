/*
 * A FrameLayout that slides toward the parent side named by stickTo by translating itself.
 * progress runs from 0 (closed) to 1 (opened). slideTo either jumps there or animates there with a
 * ValueAnimator, and each step passes through applyProgress. applyProgress sets the translation
 * and forwards the ratios to an optional LayerTransformer. Layout attributes are read once in the
 * constructor, and a shadow drawable, when given, is drawn along one edge.
 */
package com.briredor.slidinglayer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import lt.telnolor.tasker.bugreport.ResourceIds;

/**
 * A layer that slides in from the side of its parent it sticks to and slides back out. Closed, it
 * keeps offsetDistance pixels in view; tapped, it toggles when changeStateOnTap is set.
 */
public class SlidingLayer extends FrameLayout {

    /**
     * These are the stickTo values. Any other value falls into the default branches and behaves
     * like right.
     */
    public static final int STICK_TO_RIGHT = -1;
    public static final int STICK_TO_LEFT = -2;
    public static final int STICK_TO_TOP = -3;
    public static final int STICK_TO_BOTTOM = -4;

    /**
     * Slide animation length in milliseconds.
     */
    private static final long DURATION = 250L;

    private final int stickTo;
    private final int offsetDistance;
    private final boolean changeStateOnTap;
    private final Drawable shadowDrawable;
    private final int shadowSize;

    /**
     * opened is the target state, set when a slide starts rather than when it ends. progress is
     * the current position.
     */
    private boolean opened = false;
    private float progress = 0f;
    private ValueAnimator animator;
    private LayerTransformer transformer;

    public SlidingLayer(Context context) {
        this(context, null);
    }

    public SlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The TypedArray is recycled in finally, even if reading an attribute fails.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.SlidingLayer);
        try {
            stickTo = a.getInt(ResourceIds.StyleableIds.SlidingLayer_stickTo, STICK_TO_RIGHT);
            offsetDistance = a.getDimensionPixelOffset(ResourceIds.StyleableIds.SlidingLayer_offsetDistance, 0);
            changeStateOnTap = a.getBoolean(ResourceIds.StyleableIds.SlidingLayer_changeStateOnTap, false);
            shadowDrawable = a.getDrawable(ResourceIds.StyleableIds.SlidingLayer_shadowDrawable);
            shadowSize = a.getDimensionPixelSize(ResourceIds.StyleableIds.SlidingLayer_shadowSize, 0);
        } finally {
            a.recycle();
        }
        // FrameLayout skips onDraw by default, so drawing is enabled only when there is a shadow
        // to draw.
        setWillNotDraw(shadowDrawable == null);
    }

    public void setLayerTransformer(LayerTransformer transformer) {
        this.transformer = transformer;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    public void openLayer(boolean smoothAnimation) {
        slideTo(true, smoothAnimation);
    }

    public void closeLayer(boolean smoothAnimation) {
        slideTo(false, smoothAnimation);
    }

    private void slideTo(boolean open, boolean smoothAnimation) {
        opened = open;
        // Cancelling the running animation keeps two animators from writing progress at once.
        if (animator != null) {
            animator.cancel();
        }
        if (transformer != null) {
            transformer.prepare(this, stickTo);
        }
        float target = open ? 1f : 0f;
        if (!smoothAnimation) {
            applyProgress(target);
            return;
        }
        // The animation starts from the current progress. For example, closing at 0.4 animates
        // from 0.4 to 0 over the full 250 ms.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Moves the layer towards its side: at 0 only offsetDistance pixels stay in view.
     */
    private void applyProgress(float value) {
        // For example, with STICK_TO_RIGHT, width 300 and offsetDistance 40, a value of 0 gives
        // translationX 260 and leaves 40 px in view, while 0.5 gives 130. max keeps the
        // translation from reversing when the offset exceeds the size.
        progress = value;
        float hidden = 1f - value;
        switch (stickTo) {
            case STICK_TO_LEFT:
                setTranslationX(-hidden * Math.max(0, getWidth() - offsetDistance));
                break;
            case STICK_TO_TOP:
                setTranslationY(-hidden * Math.max(0, getHeight() - offsetDistance));
                break;
            case STICK_TO_BOTTOM:
                setTranslationY(hidden * Math.max(0, getHeight() - offsetDistance));
                break;
            case STICK_TO_RIGHT:
            default:
                setTranslationX(hidden * Math.max(0, getWidth() - offsetDistance));
                break;
        }
        if (transformer != null) {
            // The transformer gets value as openedRatio and 1 - value as closedRatio.
            transformer.internalTransform(this, value, hidden, stickTo);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The translation depends on the size, which is 0 before layout, so it is applied again
        // with the current progress.
        applyProgress(progress);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_UP toggles, including the end of a drag. Returning true for every event while
        // changeStateOnTap is set keeps the gesture, and its ACTION_UP, coming to this view.
        if (changeStateOnTap && event.getAction() == MotionEvent.ACTION_UP) {
            if (opened) {
                closeLayer(true);
            } else {
                openLayer(true);
            }
            return true;
        }
        return changeStateOnTap || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shadow is a shadowSize-wide strip on the edge facing into the parent, such as the
        // left edge for STICK_TO_RIGHT. It is skipped when the size is 0.
        if (shadowDrawable == null || shadowSize <= 0) {
            return;
        }
        switch (stickTo) {
            case STICK_TO_LEFT:
                shadowDrawable.setBounds(getWidth() - shadowSize, 0, getWidth(), getHeight());
                break;
            case STICK_TO_TOP:
                shadowDrawable.setBounds(0, getHeight() - shadowSize, getWidth(), getHeight());
                break;
            case STICK_TO_BOTTOM:
                shadowDrawable.setBounds(0, 0, getWidth(), shadowSize);
                break;
            case STICK_TO_RIGHT:
            default:
                shadowDrawable.setBounds(0, 0, shadowSize, getHeight());
                break;
        }
        shadowDrawable.draw(canvas);
    }
}
