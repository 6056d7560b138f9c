/*
 * Holds the seven colors of a survey theme. Moshi reads each one from the snake_case JSON key
 * named in its @Json annotation, and each is stored as an int marked @ColorInt, a packed ARGB
 * color value, rather than as text.
 */
package com.talsano.surveys.model;

import androidx.annotation.ColorInt;

import com.squareup.moshi.Json;
import com.talsano.surveys.infrastructure.serialization.HexColor;

public class ColorScheme {

    @Json(name = "bg_primary")
    @HexColor
    @ColorInt
    public int bgPrimary;

    @Json(name = "bg_secondary")
    @HexColor
    @ColorInt
    public int bgSecondary;

    @Json(name = "accent")
    @HexColor
    @ColorInt
    public int accent;

    @Json(name = "text_primary")
    @HexColor
    @ColorInt
    public int textPrimary;

    @Json(name = "text_secondary")
    @HexColor
    @ColorInt
    public int textSecondary;

    @Json(name = "text_accent")
    @HexColor
    @ColorInt
    public int textAccent;

    @Json(name = "overlay")
    @HexColor
    @ColorInt
    public int overlay;
}
