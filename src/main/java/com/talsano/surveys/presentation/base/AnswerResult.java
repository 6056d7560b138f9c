package com.talsano.surveys.presentation.base;

import androidx.annotation.Nullable;

import com.talsano.surveys.model.SurveyResponse;

import java.util.Collections;
import java.util.List;

/**
 * The responses given on one survey point and the id of the point to show next (null: none).
 */
public class AnswerResult {

    public final List<SurveyResponse> responses;

    @Nullable
    public final Long nextSurveyPointId;

    public final long surveyPointId;

    public AnswerResult(@Nullable List<SurveyResponse> responses, @Nullable Long nextSurveyPointId, long surveyPointId) {
        // Null becomes an empty list, so responses is never null; a given list is kept as passed.
        this.responses = responses == null ? Collections.<SurveyResponse>emptyList() : responses;
        this.nextSurveyPointId = nextSurveyPointId;
        this.surveyPointId = surveyPointId;
    }

    public AnswerResult(@Nullable SurveyResponse response, @Nullable Long nextSurveyPointId, long surveyPointId) {
        // A null response gives an empty list, not a list holding null.
        this(response == null ? null : Collections.singletonList(response), nextSurveyPointId, surveyPointId);
    }
}
