/*
 * Presents a single-choice question and turns the chosen answer into a response. newInstance
 * stores the question in the fragment arguments. onCreateView inflates the layout and finds the
 * list; the fragment lifecycle then runs onActivityCreated, which reads the question back, builds
 * an OptionAdapter over the shuffled options and attaches it to that list. validate checks that an
 * option is selected, and collectAnswers then reads the adapter's selection.
 */
package com.talsano.surveys.ui.singlechoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.question.OptionShuffler;

import java.util.Collections;
import java.util.List;

public class SingleChoiceFragment extends AnswerableFragment {
    
    private static final String KEY_SURVEY_POINT = "SURVEY_POINT";
    private MultiTypeQuestion surveyPoint;
    
    private ColorScheme theme;
    
    private RecyclerView optionsView;
    private OptionAdapter adapter;
    
    public static SingleChoiceFragment newInstance(MultiTypeQuestion surveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SURVEY_POINT, surveyPoint);
        SingleChoiceFragment singleChoiceFragment = new SingleChoiceFragment();
        singleChoiceFragment.setArguments(args);
        return singleChoiceFragment;
    }
    
    @Override
    protected void applyTheme(ColorScheme colorScheme) {
        // Only stored here; it is used when the adapter is built in onActivityCreated, so the
        // theme must arrive before that call.
        this.theme = colorScheme;
    }
    
    @Nullable
    @Override
    public List<SurveyResponse> collectAnswers() {
        // A single response holding the chosen answer's id and whatever text sits in its
        // cachedValue, which is filled only by the comment field of a comment row.
        SurveyResponse answer = new SurveyResponse();
        answer.surveyQuestionAnswerId = adapter.getSelectedOption().answerId;
        answer.content = adapter.getSelectedOption().cachedValue;
        return Collections.singletonList(answer);
    }
    
    @Override
    public boolean validate() {
        final PossibleAnswer option = adapter.getSelectedOption();
        
        // No row has been tapped yet, so an error is shown and the base checks are skipped.
        if (option == null) {
            errorNotifier.showError(requireContext(), getString(R.string.talsano_error_select_one_option));
            return false;
        }
        
        return super.validate();
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            surveyPoint = getArguments().getParcelable(KEY_SURVEY_POINT);
        }
        
        if (surveyPoint != null) {
            // The adapter keeps the list OptionShuffler returns, so row positions follow that
            // order and not the question's own order.
            adapter = new OptionAdapter(OptionShuffler.shuffleOptions(surveyPoint), theme);
            optionsView.setAdapter(adapter);
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        // Stored for onActivityCreated, which runs after this method and attaches the adapter.
        optionsView = view.findViewById(R.id.options);
        return view;
    }
}
