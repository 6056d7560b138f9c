/*
 * Backs a RecyclerView of answer options, with a separate row layout for options that take a
 * comment. A row's click toggles its option in the selected list and rebinds only that row, so it
 * redraws with its new checked state. The fragment reads the selection through getSelected.
 * Nothing here clears other selections, so several options can be selected at once.
 */
package com.talsano.surveys.singlechoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.talsano.surveys.R;
import com.talsano.surveys.presentation.base.ClickListener;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.ui.singlechoice.OptionCommentViewHolder;
import com.talsano.surveys.ui.singlechoice.OptionViewHolder;
import com.talsano.surveys.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types chosen from the option's addComment flag in getItemViewType, and matched in both
     * onCreateViewHolder and onBindViewHolder.
     */
    private static final int TYPE_OPTION = 101;
    private static final int TYPE_COMMENT = 102;
    private List<PossibleAnswer> options;
    /**
     * Holds options in the order they were toggled on; getSelected hands out this same list.
     */
    private List<PossibleAnswer> selected;
    private ColorScheme theme;

    OptionsAdapter(List<PossibleAnswer> options, ColorScheme theme) {
        this.options = options;
        this.theme = theme;
        selected = new ArrayList<>();
    }

    private void toggleSelection(PossibleAnswer option) {
        if (selected.contains(option)) {
            selected.remove(option);
        } else {
            selected.add(option);
        }

        // Rebinds the row at the first position holding an equal option, so that row's holder
        // redraws with the new state.
        notifyItemChanged(options.indexOf(option));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (options.get(position).addComment) {
            return TYPE_COMMENT;
        } else {
            return TYPE_OPTION;
        }
    }

    public List<PossibleAnswer> getSelected() {
        return selected;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final PossibleAnswer option = options.get(position);

        ClickListener clickListener = new ClickListener() {
            @Override
            public void handleClick(View v) {
                if (option.addComment) {
                    // For comment rows, the row's change in bounds is animated across the scroll
                    // container as the toggle changes its layout.
                    TransitionManager.beginDelayedTransition(RecyclerViewUtils.getScrollContainer(holder), RecyclerViewUtils.boundsTransition);
                }
                toggleSelection(option);
            }
        };

        // The cast matches onCreateViewHolder, which creates the holder class belonging to the
        // same view type.
        if (getItemViewType(position) == TYPE_OPTION) {
            ((OptionViewHolder) holder).bind(option, selected.contains(option), clickListener);
        } else {
            ((OptionCommentViewHolder) holder).bind(option, selected.contains(option), clickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_OPTION) {
            return new OptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option, parent, false), theme, true);
        } else {
            return new OptionCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_comment, parent, false), theme, true);
        }
    }
}
