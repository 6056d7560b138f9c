/*
 * Moshi-mapped labels for a range question: left and right texts, an id, and optional next-point
 * ids for three ranges; being Serializable lets it pass through Java serialization.
 */
package com.talsano.surveys.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class RangeLabels implements Serializable {

    @Nullable
    @Json(name = "first_range_goto_id")
    public Long firstRangeGotoId;

    @Nullable
    @Json(name = "second_range_goto_id")
    public Long secondRangeGotoId;

    @Nullable
    @Json(name = "third_range_goto_id")
    public Long thirdRangeGotoId;

    @Json(name = "text_on_the_left")
    public String textOnTheLeft;

    @Json(name = "text_on_the_right")
    public String textOnTheRight;

    @Json(name = "id")
    public long labelId;
}
