/*
 * Display labels for five satisfaction levels; unlike the other key sets, these are capitalized,
 * readable text rather than snake_case keys.
 */
package com.talsano.surveys.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SatisfactionLabel {
    String UNSATISFIED = "Unsatisfied";
    String NEUTRAL = "Neutral";
    String HAPPY = "Happy";
    String EXTREMELY_UNSATISFIED = "Extremely unsatisfied";
    String EXTREMELY_HAPPY = "Extremely happy";
}
