/*
 * Turns rows of the evaluation join into flat lists for display. parseAnswers maps each cursor row
 * to one EvaluationAnswer. parseStructures walks the rows in order and adds a form header, a
 * question header or a note whenever the form, question or evaluation id changes, then one answer
 * item per row. Both methods read columns by the aliases declared on AllTabEvaluationsJoin or
 * through EvaluationAnswer, and both log how many milliseconds the pass took.
 */
package lt.telnolor.tasker.core.evaluations.mapping;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import lt.telnolor.tasker.core.evaluations.EvaluationType;
import lt.telnolor.tasker.core.evaluations.models.AllTabEvaluationsJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.view.EvaluationQuestion2;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

public class EvaluationCursorParser {
    private static final String TAG = "b";

    /**
     * Moves to the first row itself, so the cursor's earlier position does not matter, and an
     * empty cursor yields an empty list. Each EvaluationAnswer is built from the row the cursor
     * points at when it is constructed, and the list is presized to the row count.
     */
    public static ArrayList<EvaluationAnswer> parseAnswers(Cursor c) {
        long timeEnded;
        long timeLeft;
        long timeStarted = Calendar.getInstance().getTimeInMillis();
        ArrayList<EvaluationAnswer> answers = new ArrayList<>(c.getCount());
        if (c.moveToFirst() && c.getCount() > 0) {
            do {
                answers.add(new EvaluationAnswer(c));
            } while (c.moveToNext());
        }
        // timeLeft is the elapsed time, end minus start; for example, a start of 1000 and an end
        // of 1012 log 12 ms.
        timeEnded = Calendar.getInstance().getTimeInMillis();
        timeLeft = timeEnded - timeStarted;
        TaskLog.debugTagged(TAG, "createAnswersFromCursor: timeStarted: " + new Date(timeStarted) + " | timeEnded: " + new Date(timeEnded) + " | time passed: " + timeLeft + " ms");
        return answers;

    }

    /**
     * Never calls moveToFirst, so the caller must leave the cursor on the first row to read, since
     * the do-while reads the current row before advancing. Each form's, question's and
     * evaluation's rows must be adjacent, because a group opens only on a change from the previous
     * row. Example: rows (F1,Q1,E1,C1), (F1,Q1,E1,C2), (F1,Q2,E2,C3) give FORM F1, QUESTION Q1,
     * NOTE E1, answer C1, answer C2, QUESTION Q2, NOTE E2, answer C3.
     */
    public static ArrayList<EvaluationQuestion2> parseStructures(Cursor c) {
        long timeStarted = Calendar.getInstance().getTimeInMillis();
        ArrayList<EvaluationQuestion2> formQuestionAnswers = new ArrayList<>();
        final String END_LINE = "";
        // Each previous id holds the id of the group opened last, so a header is added only when
        // the current row's id differs from it.
        String previousFormId = END_LINE;
        String previousQuestionId = END_LINE;
        String previousEvaluationId = END_LINE;
        do {
            String currentFormId = c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONFORMGUID));
            String currentEvaluationId = c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVAL_GUID));
            String currentQuestionId = c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONGUID));
            if (!previousFormId.equals(currentFormId)) {
                EvaluationQuestion2 form = new EvaluationQuestion2(EvaluationType.FORM);
                form.setFormTitle(c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONFORMTITLE)));
                form.setFormGuid(c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONFORMGUID)));
                form.setRequired(c.getInt(c.getColumnIndex(AllTabEvaluationsJoin.EVALFORMREQUIRED)) == 1);
                formQuestionAnswers.add(form);
                previousFormId = currentFormId;
            }
            // The checks run in the order form, question, evaluation, so a new form's header
            // always comes before its first question header and note.
            if (!previousQuestionId.equals(currentQuestionId)) {
                EvaluationQuestion2 question = new EvaluationQuestion2(EvaluationType.QUESTION);
                question.setQuestionTitle(c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONTITLE)));
                question.setEvaluationGuid(currentEvaluationId);
                question.setRequired(c.getInt(c.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONREQUIRED)) == 1);
                formQuestionAnswers.add(question);
                previousQuestionId = currentQuestionId;
            }
            if (!previousEvaluationId.equals(currentEvaluationId)) {
                EvaluationQuestion2 note = new EvaluationQuestion2(EvaluationType.NOTE);
                note.setEvaluationGuid(currentEvaluationId);
                String noteText = c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALNOTE));
                // TextUtils.isEmpty is true for null or zero-length text, so a missing note still
                // adds a NOTE item, with showNote false.
                if (!TextUtils.isEmpty(noteText)) {
                    note.setShowNote(true);
                    note.setNote(noteText);
                } else {
                    note.setShowNote(false);
                }
                formQuestionAnswers.add(note);
                previousEvaluationId = currentEvaluationId;
            }
            String criteriaId = c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALCRITERIAGUID));
            Integer questionType = c.getInt(c.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONTYPE));
            // The criterion's customAnswer column, compared with 1, becomes the selected flag of
            // the answer item.
            boolean answer = c.getInt(c.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONCUSTOMANSWER)) == 1;
            // Question type 0 yields a radio-button item and type 1 a checkbox item. Any other
            // type adds no answer item, though its headers and note are still added. By this point
            // previousEvaluationId equals the current row's evaluation id.
            switch (questionType) {
                case 0:
                    EvaluationQuestion2 radioButton = new EvaluationQuestion2(EvaluationType.ANSWER_RADIOBUTTON);
                    radioButton.setCriteriaTitle(c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALCRITERIATITLE)));
                    radioButton.setEvaluationGuid(previousEvaluationId);
                    radioButton.setCriteriaGuid(criteriaId);
                    radioButton.setSelected(answer);
                    formQuestionAnswers.add(radioButton);
                    break;
                case 1:
                    EvaluationQuestion2 checkBox = new EvaluationQuestion2(EvaluationType.ANSWER_CHECKBOX);
                    checkBox.setCriteriaTitle(c.getString(c.getColumnIndex(AllTabEvaluationsJoin.EVALCRITERIATITLE)));
                    checkBox.setEvaluationGuid(previousEvaluationId);
                    checkBox.setCriteriaGuid(criteriaId);
                    checkBox.setSelected(answer);
                    formQuestionAnswers.add(checkBox);
                    break;
            }
        } while (c.moveToNext());

        long timeEnded = Calendar.getInstance().getTimeInMillis();
        long timeLeft = timeEnded - timeStarted;
        TaskLog.debugTagged(TAG, "createStructuresFromCursor: timeStarted: " + new Date(timeStarted) + " | timeEnded: " + new Date(timeEnded) + " | time passed: " + timeLeft + " ms");
        return formQuestionAnswers;
    }

}
