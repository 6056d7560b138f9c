/*
 * Top-level survey definition mapped from JSON by Moshi, holding display settings, conditions and
 * the ordered list of SurveyQuestion points.
 */
package com.talsano.surveys.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public class Survey {

    @Json(name = "id")
    public String surveyId;

    @Json(name = "name")
    public String surveyName;

    @Json(name = "display_percentage")
    public int displayPercentage;

    @Json(name = "place_to_show")
    public String placeToShow;

    @Json(name = "theme_id")
    public int themeId;

    @Nullable
    public ColorScheme theme;

    @Json(name = "submit_text")
    @Nullable
    public String submitText;

    @Json(name = "tooltip")
    @Nullable
    public String tooltip;

    @Json(name = "type")
    public String surveyType;

    @Json(name = "show_progress_bar")
    public boolean showProgressBar;

    @Json(name = "display_not_engaged")
    public boolean displayNotEngaged;

    @Json(name = "conditions")
    public List<Condition> conditions;

    @Json(name = "points")
    public List<SurveyQuestion> points;

    /**
     * Defaults to "fullscreen"; since the class has a no-arg constructor, a JSON without
     * presentation_style keeps this initial value and isFullscreen returns true.
     */
    @Json(name = "presentation_style")
    public String presentationStyle = "fullscreen";

    public int pointIndex = 0;

    public Survey() {

    }

    public boolean isFullscreen() {
        // Exact, case-sensitive match: "fullscreen" returns true, while any other style, such as
        // "Fullscreen", returns false.
        return presentationStyle.equals("fullscreen");
    }
}
