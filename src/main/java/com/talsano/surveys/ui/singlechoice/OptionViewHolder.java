/*
 * Shows one plain single-choice answer row. The constructor finds the radio button and label and
 * themes them from a ColorScheme once. bind updates the label text, checked state and click
 * listener each time the RecyclerView reuses the holder.
 */
package com.talsano.surveys.ui.singlechoice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.theme.CheckmarkCheckboxDrawable;
import com.talsano.surveys.theme.CircleCheckboxDrawable;
import com.talsano.surveys.theme.ThemedColorStateList;

public class OptionViewHolder extends RecyclerView.ViewHolder {
    private RadioButton radioButton;
    private TextView textView;
    
    public OptionViewHolder(View view, ColorScheme colorScheme, boolean checkmarkUI) {
        super(view);
        
        radioButton = view.findViewById(R.id.talsano_option_button);
        radioButton.setButtonDrawable(checkmarkUI ?
                new CheckmarkCheckboxDrawable(view.getContext(), colorScheme) :
                new CircleCheckboxDrawable(view.getContext(), colorScheme));
        
        textView = view.findViewById(R.id.talsano_option_text);
        // bind calls setSelected on this view, and a color state list can map the selected state
        // to a different text color.
        textView.setTextColor(new ThemedColorStateList(colorScheme));
        
        ((CardView) view).setCardBackgroundColor(colorScheme.bgSecondary);
    }
    
    public void bind(PossibleAnswer prop, boolean checked, View.OnClickListener listener) {
        textView.setText(prop.possibleAnswer);
        textView.setSelected(checked);
        radioButton.setChecked(checked);
        
        // Set on the whole row, so a tap anywhere selects the answer. It is replaced on every
        // bind, so a recycled holder does not keep the previous answer's listener.
        itemView.setOnClickListener(listener);
    }
}
