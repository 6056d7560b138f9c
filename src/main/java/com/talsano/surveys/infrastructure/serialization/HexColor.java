package com.talsano.surveys.infrastructure.serialization;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int color field that the survey JSON holds as a hex string such as "#FF8800".
 */
@Retention(RetentionPolicy.RUNTIME)
@JsonQualifier
public @interface HexColor {
}
