/*
 * Shows a free-text question as one input field with a live character counter. The question
 * arrives as a parcelable argument through newInstance. onCreateView looks up the views, then
 * onActivityCreated reads the argument and sets the length limit, the counter and its watcher.
 * applyTheme colors the views, and collectAnswers wraps the typed text into a single response for
 * the owning step.
 */
package com.talsano.surveys.question2;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.theme.TextInputDrawable;

import java.util.Collections;
import java.util.List;

public class TextQuestionFragment extends AnswerableFragment {

    private static final String SURVEY_POINT_ARG = "SURVEY_POINT";

    private MultiTypeQuestion surveyPoint;
    /**
     * Limit in characters: the first answer's charLimit, or the default integer resource when that
     * is null. It is also the maximum shown by the counter.
     */
    private Integer maxLength;

    private TextView charCount;
    private EditText input;
    private View inputContainer;

    private void updateCharCount(int length) {
        // Formats the counter string with the current length and the limit as its two arguments,
        // e.g. 12 and 250. maxLength must be set before the first call, which onActivityCreated
        // does.
        charCount.setText(getResources().getString(R.string.talsano_text_count, length, maxLength));
    }

    @NonNull
    public static TextQuestionFragment newInstance(MultiTypeQuestion surveyPoint) {
        Bundle args = new Bundle();
        // The question travels in the arguments bundle, so it is still there when the system
        // recreates the fragment.
        args.putParcelable(SURVEY_POINT_ARG, surveyPoint);
        TextQuestionFragment question = new TextQuestionFragment();
        question.setArguments(args);
        return question;
    }

    @Override
    protected void applyTheme(@NonNull ColorScheme colorScheme) {
        charCount.setTextColor(colorScheme.textSecondary);
        // Each call builds a new drawable holding the focused and unfocused underline colors.
        input.setBackground(new TextInputDrawable(requireContext(), colorScheme));
        input.setTextColor(colorScheme.textSecondary);
        ((CardView) getView()).setCardBackgroundColor(colorScheme.bgSecondary);
        inputContainer.setBackgroundColor(colorScheme.bgSecondary);
    }

    @Nullable
    @Override
    public List<SurveyResponse> collectAnswers() {
        // Always returns exactly one response holding the raw text, even when the field is empty.
        SurveyResponse response = new SurveyResponse();
        response.content = input.getText().toString();
        return Collections.singletonList(response);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable(SURVEY_POINT_ARG);
        }

        // Without arguments or a question, no limit, counter text or watcher is set up.
        if (surveyPoint != null) {
            // Reads only the first answer, so the question must carry at least one. A null
            // charLimit falls back to the default resource value.
            maxLength = surveyPoint.answers.get(0).charLimit;
            if (maxLength == null) {
                maxLength = getResources().getInteger(R.integer.talsano_default_max_input_length);
            }

            // LengthFilter blocks any edit that would exceed maxLength, so the counter stays at or
            // below the limit.
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // Shows the count for any text already in the field before the watcher starts reacting
            // to edits.
            updateCharCount(input.length());
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Runs after every edit, with the field's new length.
                    updateCharCount(s.length());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_content_text, container, false);
        input = view.findViewById(R.id.talsano_text_input);
        inputContainer = view.findViewById(R.id.talsano_text_input_container);
        charCount = view.findViewById(R.id.talsano_char_count);
        return view;
    }
}
