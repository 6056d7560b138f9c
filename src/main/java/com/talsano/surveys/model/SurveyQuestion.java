/*
 * Common contract for question models: identity, title, description, type, answer type and path
 * length, plus createView to build the step that shows the question.
 */
package com.talsano.surveys.model;

import androidx.annotation.NonNull;

import com.talsano.surveys.presentation.base.BaseStep;
import com.talsano.surveys.presentation.base.PageConfig;

public interface SurveyQuestion {
    long NO_ID = -1L;
    String getDescription();

    int getMaxPath();

    @NonNull
    BaseStep createView(PageConfig config);

    @NonNull
    String getAnswerType();

    long getId();

    String getTitle();

    String getType();
}
