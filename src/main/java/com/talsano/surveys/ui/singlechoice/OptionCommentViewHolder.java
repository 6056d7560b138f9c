/*
 * Shows one single-choice answer row that carries a free-text comment field, themed from a
 * ColorScheme. The constructor looks up the views and applies drawables and colors once. bind runs
 * on every bind or rebind: it sets the label and checked state, wires the click listener, and
 * connects the comment field to the answer's cachedValue so typed text outlives view recycling.
 * The comment field is visible only while the row is checked.
 */
package com.talsano.surveys.ui.singlechoice;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.theme.CheckmarkCheckboxDrawable;
import com.talsano.surveys.theme.CircleCheckboxDrawable;
import com.talsano.surveys.theme.TextInputDrawable;
import com.talsano.surveys.theme.ThemedColorStateList;

public class OptionCommentViewHolder extends RecyclerView.ViewHolder {
    private final RadioButton radioButton;
    private final TextView textView;
    private final View itemContainer;
    private final EditText commentInput;
    /**
     * Kept so the watcher attached for the previously bound answer can be detached when this
     * holder is reused for another one.
     */
    private TextWatcher textWatcher;
    
    public OptionCommentViewHolder(View itemView, ColorScheme colorScheme, boolean checkmarkUI) {
        super(itemView);
        
        radioButton = itemView.findViewById(R.id.talsano_option_button);
        textView = itemView.findViewById(R.id.talsano_option_text);
        itemContainer = itemView.findViewById(R.id.talsano_item_view);
        commentInput = itemView.findViewById(R.id.talsano_comment_input);
        
        // checkmarkUI picks between the checkmark and circle button drawables; both are themed
        // from the same colorScheme.
        radioButton.setButtonDrawable(checkmarkUI ?
                new CheckmarkCheckboxDrawable(itemView.getContext(), colorScheme) :
                new CircleCheckboxDrawable(itemView.getContext(), colorScheme));
        
        textView.setTextColor(new ThemedColorStateList(colorScheme));
        
        commentInput.setBackground(new TextInputDrawable(itemView.getContext(), colorScheme));
        commentInput.setTextColor(colorScheme.textSecondary);
        
        ((CardView) itemView.findViewById(R.id.talsano_item_view)).setCardBackgroundColor(colorScheme.bgSecondary);
        ((CardView) itemView).setCardBackgroundColor(colorScheme.bgSecondary);
    }
    
    public void bind(PossibleAnswer option, boolean checked, View.OnClickListener listener) {
        textView.setText(option.possibleAnswer);
        textView.setSelected(checked);
        
        radioButton.setChecked(checked);
        itemContainer.setOnClickListener(listener);
        
        // This must happen before setText, because setText fires attached watchers and would write
        // this answer's text into the previously bound answer's cachedValue.
        commentInput.removeTextChangedListener(textWatcher);
        commentInput.setText(option.cachedValue);
        
        // A new watcher per bind captures this option, so every edit goes to the answer currently
        // shown and persists in cachedValue across rebinds.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            
            }
            
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            
            }
            
            @Override
            public void afterTextChanged(Editable text) {
                option.cachedValue = text.toString();
            }
        };
        commentInput.addTextChangedListener(textWatcher);
        
        // GONE rather than INVISIBLE, so an unchecked row takes no space for the field; the
        // adapter's delayed transition animates the size change.
        commentInput.setVisibility(checked ? View.VISIBLE : View.GONE);
    }
}
