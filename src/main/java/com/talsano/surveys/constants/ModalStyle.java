/*
 * Two string keys for how a modal is shown: fullscreen or as a dialog.
 */
package com.talsano.surveys.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ModalStyle {
    String FULLSCREEN = "fullscreen";
    String DIALOG = "dialog";
}
