/*
 * Shows a row of smiley images and submits an answer as soon as one is tapped. onCreateView finds
 * the five images. onActivityCreated reads the question from the arguments and indexes its answers
 * by label text. It then hides the two outer smileys when the question has the short scale size,
 * and attaches click listeners. Each listener looks up the answer whose label equals its smiley's
 * fixed label and hands a response to resultCombiner, so no separate validate or collect step is
 * involved.
 */
package com.talsano.surveys.ui.smiley;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.R;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.presentation.base.BaseStepFragment;
import com.talsano.surveys.presentation.base.ClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmileyFragment extends BaseStepFragment {
    
    private static final String KEY_SURVEY_POINT = "SURVEY_POINT";
    private ImageView extremelyUnsatisfiedView, unsatisfiedView, neutralView, happyView, extremelyHappyView;
    
    /**
     * Keyed by each answer's possibleAnswer text; if two answers share a label, the later one
     * replaces the earlier.
     */
    private Map<String, PossibleAnswer> optionsByLabel;
    
    /**
     * Only the answer id is set; smiley responses carry no content text.
     */
    private void submitOption(PossibleAnswer option) {
        SurveyResponse answer = new SurveyResponse();
        answer.surveyQuestionAnswerId = option.answerId;
        resultCombiner.submitResponse(answer);
    }
    
    private void setupClickListeners() {
        // These labels must equal the answers' possibleAnswer texts exactly, because the click
        // handler finds answers by string key in optionsByLabel.
        List<Pair<ImageView, String>> smileys = Arrays.asList(
                Pair.create(extremelyUnsatisfiedView, "Extremely unsatisfied"),
                Pair.create(unsatisfiedView, "Unsatisfied"),
                Pair.create(neutralView, "Neutral"),
                Pair.create(happyView, "Happy"),
                Pair.create(extremelyHappyView, "Extremely happy")
        );
        
        for (int i = 0; i < smileys.size(); i++) {
            final ImageView imageView = smileys.get(i).first;
            final String label = smileys.get(i).second;
            // imageView and label are final locals, so each listener captures its own smiley and
            // label.
            imageView.setOnClickListener(new ClickListener() {
                @Override
                public void handleClick(View v) {
                    PossibleAnswer selectedOption = optionsByLabel.get(label);
                    submitOption(selectedOption);
                }
            });
        }
    }
    
    /**
     * Only an exact match with SMILEY_SCALE_SHORT_SIZE hides anything, and then only the two outer
     * faces; any other count leaves all five visible.
     */
    private void hideUnusedSmileys(int numberOfUsedSmileys) {
        if (numberOfUsedSmileys == MultiTypeQuestion.SMILEY_SCALE_SHORT_SIZE) {
            extremelyUnsatisfiedView.setVisibility(View.GONE);
            extremelyHappyView.setVisibility(View.GONE);
        }
    }
    
    public static SmileyFragment newInstance(MultiTypeQuestion surveyPoint) {
        Bundle args = new Bundle();
        args.putParcelable(KEY_SURVEY_POINT, surveyPoint);
        SmileyFragment smileyFragment = new SmileyFragment();
        smileyFragment.setArguments(args);
        return smileyFragment;
    }
    
    private Map<String, PossibleAnswer> indexOptionsByLabel(List<PossibleAnswer> answers) {
        Map<String, PossibleAnswer> labels = new HashMap<>(answers.size());
        for (int i = 0; i < answers.size(); i++) {
            final PossibleAnswer answer = answers.get(i);
            labels.put(answer.possibleAnswer, answer);
        }
        return labels;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments there is no question, so no smiley gets a listener.
        if (getArguments() == null) return;
        
        MultiTypeQuestion surveyPoint = getArguments().getParcelable(KEY_SURVEY_POINT);
        if (surveyPoint != null) {
            optionsByLabel = indexOptionsByLabel(surveyPoint.answers);
            // The count comes from the map, so duplicate labels lower it and can change which
            // smileys are hidden.
            hideUnusedSmileys(optionsByLabel.size());
            // Listeners are attached only after optionsByLabel exists, because their click handler
            // reads it.
            setupClickListeners();
        }
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_smiley, container, false);
        extremelyUnsatisfiedView = view.findViewById(R.id.talsano_smile_extremely_unsatisfied);
        unsatisfiedView = view.findViewById(R.id.talsano_smile_unsatisfied);
        neutralView = view.findViewById(R.id.talsano_smile_neutral);
        happyView = view.findViewById(R.id.talsano_smile_happy);
        extremelyHappyView = view.findViewById(R.id.talsano_smile_extremely_happy);
        
        return view;
    }
    
    @Override
    protected void applyTheme(ColorScheme colorScheme) {
        // no styles for smileys
    }
}
