/*
 * Shows a question's options as a list, in the order OptionShuffler gives, and turns the options
 * the user selected into responses. onActivityCreated reads the question from the arguments. It
 * then creates the OptionsAdapter, passing the theme that applyTheme stored. collectAnswers later
 * reads the adapter's current selection.
 */
package com.talsano.surveys.singlechoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talsano.surveys.R;
import com.talsano.surveys.presentation.base.AnswerableFragment;
import com.talsano.surveys.model.ColorScheme;
import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.PossibleAnswer;
import com.talsano.surveys.model.SurveyResponse;
import com.talsano.surveys.question.OptionShuffler;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceFragment extends AnswerableFragment {

    private static final String ARG_SURVEY_POINT = "SURVEY_POINT";
    private RecyclerView optionList;
    private OptionsAdapter adapter;
    private MultiTypeQuestion point;
    private ColorScheme theme;

    public static SingleChoiceFragment newInstance(MultiTypeQuestion point) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_SURVEY_POINT, point);

        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyTheme(ColorScheme theme) {
        // Only stored here; the adapter hands it to each row holder it creates.
        this.theme = theme;
    }

    @Nullable
    @Override
    public List<SurveyResponse> collectAnswers() {
        // Builds one response per selected option, holding its answer id and cachedValue; with
        // nothing selected the list is empty.
        final List<SurveyResponse> responses = new ArrayList<>();
        for (PossibleAnswer option : adapter.getSelected()) {
            SurveyResponse response = new SurveyResponse();
            response.surveyQuestionAnswerId = option.answerId;
            response.content = option.cachedValue;
            responses.add(response);
        }
        return responses;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            point = getArguments().getParcelable(ARG_SURVEY_POINT);
        }
        if (point != null) {
            adapter = new OptionsAdapter(OptionShuffler.shuffleOptions(point), theme);
            // Turns off nested scrolling so the list moves with its enclosing scroll container
            // instead of scrolling on its own.
            optionList.setNestedScrollingEnabled(false);
            optionList.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_content_singlechoice, container, false);
        optionList = root.findViewById(R.id.options);
        // With no item animator, the notifyItemChanged from a toggle rebinds the row without the
        // default change animation.
        optionList.setItemAnimator(null);
        return root;
    }
}
