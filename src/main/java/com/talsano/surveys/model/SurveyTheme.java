/*
 * Theme read from JSON: an id, a type string and the ColorScheme holding its colors.
 */
package com.talsano.surveys.model;

import com.squareup.moshi.Json;

public class SurveyTheme {

    @Json(name = "id")
    public int id;

    @Json(name = "type")
    public String type;

    @Json(name = "color_scheme")
    public ColorScheme colorScheme;

}
