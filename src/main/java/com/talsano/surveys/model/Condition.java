/*
 * Moshi-mapped condition record with a type, name, custom flag, value list and an optional delay
 * that reads back as zero when absent.
 */
package com.talsano.surveys.model;

import androidx.annotation.Nullable;

import com.squareup.moshi.Json;

import java.util.List;

public class Condition {

    @Json(name = "type")
    private String type;

    @Json(name = "name")
    public String conditionName;

    @Json(name = "custom")
    public boolean custom;

    @Json(name = "delay")
    private Integer delay;

    @Json(name = "values")
    public List values;

    public String getType() {
        return type;
    }

    /**
     * A delay missing from the JSON yields 0 instead of unboxing null.
     */
    public int getDelay() {
        return delay == null ? 0 : delay;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDelay(@Nullable Integer delay) {
        this.delay = delay == null ? 0 : delay;
    }

}
