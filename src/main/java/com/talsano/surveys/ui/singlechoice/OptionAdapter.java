/*
 * Displays the answers of a single-choice question in a RecyclerView and tracks which one is
 * chosen. onCreateViewHolder picks a plain row or a row with a comment field from each answer's
 * addComment flag. onBindViewHolder gives every row a click listener that calls selectOption,
 * which stores the choice and rebinds both affected rows so only one shows as checked.
 * getSelectedOption exposes the current choice to the owning fragment and returns null until a row
 * has been tapped.
 */
package com.talsano.surveys.ui.singlechoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.utils.RecyclerViewUtils;

import java.util.List;

public class OptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Arbitrary distinct ints; they are only compared with each other, in getItemViewType,
     * onBindViewHolder and onCreateViewHolder.
     */
    private static final int VIEW_TYPE_OPTION = 101, VIEW_TYPE_COMMENT = 102;
    
    private List<PossibleAnswer> options;
    /**
     * Matched by equals in onBindViewHolder and by indexOf in selectOption, so both rely on
     * PossibleAnswer equality.
     */
    private PossibleAnswer selectedOption;
    private ColorScheme theme;
    
    
    OptionAdapter(List<PossibleAnswer> options, ColorScheme theme) {
        this.options = options;
        this.theme = theme;
    }
    
    /**
     * The previous choice is captured before it is overwritten so its row can be redrawn
     * unchecked; switching from index 0 to index 2 rebinds row 2 and then row 0.
     */
    private void selectOption(PossibleAnswer option) {
        PossibleAnswer previousOption = selectedOption;
        this.selectedOption = option;
        // refresh both the newly selected and the previously selected item
        notifyItemChanged(options.indexOf(option));
        notifyItemChanged(options.indexOf(previousOption));
    }
    
    @Override
    public int getItemCount() {
        return options.size();
    }
    
    @Override
    public int getItemViewType(int position) {
        // addComment alone decides the row layout, so the same answer always gets the same holder
        // type.
        return options.get(position).addComment ? VIEW_TYPE_COMMENT : VIEW_TYPE_OPTION;
    }
    
    public PossibleAnswer getSelectedOption() {
        return selectedOption;
    }
    
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder oH, int position) {
        final PossibleAnswer option = options.get(position);
        
        // A new listener is built on every bind so it captures the answer at this position, not
        // the one a recycled holder showed before.
        ClickListener listener = new ClickListener() {
            @Override
            public void handleClick(View v) {
                if (option.addComment) {
                    // transition only in comment mode
                    TransitionManager.beginDelayedTransition(RecyclerViewUtils.getScrollContainer(oH), RecyclerViewUtils.boundsTransition);
                }
                // Runs after beginDelayedTransition, so the layout change from the rebind, where
                // the comment field appears or disappears, is animated.
                selectOption(option);
            }
        };
        
        // The cast matches the holder made in onCreateViewHolder, because both branch on
        // getItemViewType for the same position.
        if (getItemViewType(position) == VIEW_TYPE_OPTION) {
            ((OptionViewHolder) oH).bind(option, option.equals(selectedOption), listener);
        } else {
            ((OptionCommentViewHolder) oH).bind(option, option.equals(selectedOption), listener);
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_OPTION) {
            // checkmarkUI is passed as false, so both row kinds use the circle drawable.
            return new OptionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option, viewGroup, false), theme, false);
        } else {
            return new OptionCommentViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_comment, viewGroup, false), theme, false);
        }
    }
}
