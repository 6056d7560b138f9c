package com.talsano.surveys.presentation.base;

import com.talsano.surveys.model.SurveyResponse;

import java.util.List;

/**
 * Receives the answers given on a page.
 */
public interface ResultCombiner {

    /**
     * The call-to-action page calls this; pages with submit call submitResponses.
     */
    void submitResponse(SurveyResponse response);

    void submitResponses(List<SurveyResponse> responses);
}
