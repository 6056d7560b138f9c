/*
 * String keys for the five question kinds a survey point can carry, from single choice to date.
 */
package com.talsano.surveys.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QuestionType {
    String SINGLE = "single";
    String MULTIPLE = "multiple";
    String SMILEY_SCALE = "smiley_scale";
    String TEXT = "text";
    String DATE = "date";
}
