/*
 * Connects an NPS question to NpsFragment and picks the next survey point from the submitted
 * score. buildResult passes on the single response together with the id that parseScore chooses.
 * parseScore asks the question for a point tied to that score and falls back to the question's
 * default.
 */
package com.talsano.surveys.nps;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.presentation.base.AnswerResult;
import com.talsano.surveys.presentation.base.AnswerState;
import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.BaseStepFragment;
import com.talsano.surveys.presentation.base.PageConfig;
import com.talsano.surveys.model.NpsQuestion;
import com.talsano.surveys.model.SurveyResponse;

import java.util.List;

public class NpsPage extends BaseStep<NpsQuestion> {

    public NpsPage(NpsQuestion question, PageConfig pageConfig) {
        super(question, pageConfig);
    }

    /**
     * Any failure is swallowed and treated as no match, such as non-numeric content, a null
     * response or an exception from the lookup. For example, content "9" asks for the point mapped
     * to 9; if that lookup returns null, question.nextSurveyPointId is used.
     */
    @Nullable
    private Long parseScore(SurveyResponse response) {
        Long nextSurveyPointId = null;
        try {
            nextSurveyPointId = question.getNextSurveyPointIdForScore(Integer.parseInt(response.content));
        } catch (Exception ignore) {
        }
        return nextSurveyPointId == null ? question.nextSurveyPointId : nextSurveyPointId;
    }

    @Override
    public AnswerState getOptions() {
        return new AnswerState(false, false, true, false);
    }

    @Override
    protected BaseStepFragment createFragment() {
        return NpsFragment.newInstance(question);
    }

    @NonNull
    @Override
    protected AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> responses) {
        // Uses the single response rather than the list, since the fragment submits one score per
        // tap.
        return new AnswerResult(response, parseScore(response), question.id);
    }
}
