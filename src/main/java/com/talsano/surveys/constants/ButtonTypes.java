/*
 * Groups the string keys for button kinds as compile-time constants; source retention drops the
 * annotation itself after compiling.
 */
package com.talsano.surveys.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ButtonTypes {
    String EMPTY = "empty";
    String BUTTON_NEXT = "button_next";
    String BUTTON_CLOSE = "button_close";
    String BUTTON_LINK = "button_link";
    String SOCIAL_CTA = "social_cta";
}
