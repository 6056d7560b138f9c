/*
 * Provides one shared ChangeBounds transition and a search upward from a view holder to its scroll
 * container.
 */
package com.talsano.surveys.utils;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;

public class RecyclerViewUtils {
    /**
     * A single static, non-final instance shared by every caller, so any change to its settings
     * affects every use.
     */
    public static Transition boundsTransition = new ChangeBounds();

    // Walks up to the enclosing NestedScrollView, or to the topmost ViewGroup parent if there is none.
    public static ViewGroup getScrollContainer(@NonNull RecyclerView.ViewHolder holder) {
        // Starts from the item view's parent, so the RecyclerView itself is the first candidate.
        ViewParent container = holder.itemView.getParent();
        while (!(container instanceof NestedScrollView)) {
            if (!(container.getParent() instanceof ViewGroup)) {
                return (ViewGroup) container;
            }
            container = container.getParent();
        }
        return (ViewGroup) container;
    }
}
