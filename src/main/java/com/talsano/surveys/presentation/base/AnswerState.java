package com.talsano.surveys.presentation.base;

/**
 * How a page takes its answer: pages that answer on a single tap (NPS, smileys) have no submit
 * button and nothing to validate.
 */
public class AnswerState {

    public final boolean skippable;
    public final boolean hasSubmitButton;
    public final boolean closeable;
    public final boolean validatesInput;

    /**
     * All four arguments are booleans, so a swapped pair still compiles; e.g. forms pass (false,
     * true, true, true).
     */
    public AnswerState(boolean skippable, boolean hasSubmitButton, boolean closeable, boolean validatesInput) {
        this.skippable = skippable;
        this.hasSubmitButton = hasSubmitButton;
        this.closeable = closeable;
        this.validatesInput = validatesInput;
    }
}
