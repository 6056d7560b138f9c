/*
 * Names for the four survey screen kinds, written in CamelCase rather than the snake_case used by
 * the other keys.
 */
package com.talsano.surveys.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ScreenName {
    String SURVEY_QUESTION = "SurveyQuestion";
    String SURVEY_NPS = "SurveyNps";
    String SURVEY_CTA = "SurveyCta";
    String SURVEY_FORM = "SurveyForm";
}
