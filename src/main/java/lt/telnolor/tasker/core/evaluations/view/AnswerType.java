/*
 * Chooses which control an answer row shows: a check box or a radio button.
 */
package lt.telnolor.tasker.core.evaluations.view;

public enum AnswerType {
    CHECK_BOX,
    RADIO_BUTTON
}
