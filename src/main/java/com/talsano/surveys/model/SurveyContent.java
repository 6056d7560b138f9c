/*
 * Shared contract for a point's answer payload: parcelable content exposing display text.
 */
package com.talsano.surveys.model;

import android.os.Parcelable;

public interface SurveyContent extends Parcelable {

    String getText();
}
