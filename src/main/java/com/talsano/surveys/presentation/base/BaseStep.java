package com.talsano.surveys.presentation.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsano.surveys.model.SurveyQuestion;
import com.talsano.surveys.model.SurveyResponse;

import java.util.List;

/**
 * One page of a survey: which fragment shows the question, how it takes its answer, and which
 * point follows the answer.
 */
public abstract class BaseStep<T extends SurveyQuestion> {

    protected final T question;
    protected final PageConfig pageConfig;

    public BaseStep(T question, PageConfig pageConfig) {
        this.question = question;
        this.pageConfig = pageConfig;
    }

    /**
     * Each step type returns the same options whatever the answer.
     */
    public abstract AnswerState getOptions();

    protected abstract BaseStepFragment createFragment();

    @NonNull
    protected abstract AnswerResult buildResult(@Nullable SurveyResponse response, @Nullable List<SurveyResponse> responses);

    /**
     * Builds the page fragment, themed with the survey colors; its answers go to the combiner.
     */
    public BaseStepFragment createPage(ResultCombiner resultCombiner) {
        BaseStepFragment fragment = createFragment();
        // Without a page config there is no scheme, and the fragment keeps its default colors.
        fragment.setColorScheme(pageConfig == null ? null : pageConfig.colorScheme);
        // Must be set before the page shows; the fragment submits its answers through this
        // combiner.
        fragment.setResultCombiner(resultCombiner);
        return fragment;
    }

    @NonNull
    public AnswerResult answer(@Nullable SurveyResponse response) {
        // Single answer: the list argument is null.
        return buildResult(response, null);
    }

    @NonNull
    public AnswerResult answer(@Nullable List<SurveyResponse> responses) {
        // Several answers: the single response argument is null; each step reads the one it needs.
        return buildResult(null, responses);
    }
}
