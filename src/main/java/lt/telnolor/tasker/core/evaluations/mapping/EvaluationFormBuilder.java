/*
 * Builds one EvaluationForm2 per evaluation from rows of the evaluation join, each holding the
 * CriteriaAnswer list made from its rows, and then marks the criteria that stored answers picked.
 * loadForms must run first to fill forms. setAnswers may be called any time before
 * getFormsWithAnswers, which applies the stored answers to the loaded forms in place and returns
 * that same list.
 */
package lt.telnolor.tasker.core.evaluations.mapping;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import lt.telnolor.tasker.core.evaluations.models.AllTabEvaluationsJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.view.AnswerType;
import lt.telnolor.tasker.core.evaluations.view.CriteriaAnswer;
import lt.telnolor.tasker.core.evaluations.view.EvaluationForm2;
import lt.telnolor.tasker.core.utils.StringUtils;

public class EvaluationFormBuilder {
    private List<EvaluationForm2> forms;
    private List<EvaluationAnswer> answers;

    /**
     * Reads the form-level fields from the cursor's current row, which loadForms makes the first
     * row of a new group. The question id is read with getLong from the question column. Type 1
     * maps to CHECK_BOX and every other value, 0 included, to RADIO_BUTTON. showNote is set only
     * when the note is not blank.
     */
    private EvaluationForm2 readForm(Cursor cursor) {
        String questionTitle = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONTITLE));
        boolean questionRequired = cursor.getInt(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONREQUIRED)) == 1;
        boolean formRequired = cursor.getInt(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALFORMREQUIRED)) == 1;
        String formTitle = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONFORMTITLE));
        String note = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALNOTE));
        Integer questionType = cursor.getInt(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONTYPE));
        EvaluationForm2 form = new EvaluationForm2();
        form.setFormGuid(cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONFORMGUID)));
        form.setEvaluationGuid(cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVAL_GUID)));
        form.setQuestionId(cursor.getLong(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONGUID)));
        form.setFormTitle(formTitle);
        form.setFormRequired(formRequired);
        form.setNote(note);
        form.setShowNote(!StringUtils.isBlank(note));
        form.setQuestionRequired(questionRequired);
        form.setQuestionTitle(questionTitle);
        form.setType(questionType == 1 ? AnswerType.CHECK_BOX : AnswerType.RADIO_BUTTON);
        return form;
    }

    /**
     * Each evaluation's rows must be adjacent. A new form starts when the form guid changes, with
     * its title shown, or when only the evaluation guid changes, with its title hidden; every row
     * adds one CriteriaAnswer to the open form. Example: rows (F1,E1), (F1,E1), (F1,E2), (F2,E3)
     * give form E1 with two answers and its title shown, E2 with one answer and its title hidden,
     * and E3 with one answer and its title shown.
     */
    public void loadForms(Cursor cursor) {
        forms = new ArrayList<>();
        // forms has already been replaced with an empty list at this point, so loading again
        // discards the earlier result.
        if (cursor.getCount() == 0) {
            return;
        }
        EvaluationForm2 form = null;
        String currentFormGuid = "";
        String currentEvaluationGuid = "";
        List<CriteriaAnswer> answerList = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                String formGuid = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONFORMGUID));
                String evaluationGuid = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVAL_GUID));
                if (!currentFormGuid.equals(formGuid)) {
                    // form is null only before the first group is opened, so the close-off step is
                    // skipped there.
                    if (form != null) {
                        form.setAnswers(answerList);
                        forms.add(form);
                    }
                    answerList = new ArrayList<>();
                    form = readForm(cursor);
                    form.setShowFormTitle(true);
                    currentFormGuid = formGuid;
                    currentEvaluationGuid = evaluationGuid;
                } else if (!evaluationGuid.equals(currentEvaluationGuid)) {
                    if (form != null) {
                        form.setAnswers(answerList);
                        forms.add(form);
                    }
                    answerList = new ArrayList<>();
                    form = readForm(cursor);
                    form.setShowFormTitle(false);
                    currentEvaluationGuid = evaluationGuid;
                }
                String criteriaGuid = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALCRITERIAGUID));
                Integer questionType = cursor.getInt(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALQUESTIONTYPE));
                String title = cursor.getString(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALCRITERIATITLE));
                boolean customAnswer = cursor.getInt(cursor.getColumnIndex(AllTabEvaluationsJoin.EVALUATIONCUSTOMANSWER)) == 1;
                CriteriaAnswer answer = new CriteriaAnswer();
                answer.setCriteriaGuid(criteriaGuid);
                answer.setCriteriaTitle(title);
                answer.setAnswerType(questionType == 1 ? AnswerType.CHECK_BOX : AnswerType.RADIO_BUTTON);
                answer.setCustomAnswerEnabled(customAnswer);
                answerList.add(answer);
            } while (cursor.moveToNext());
        }
        // The last group is never closed inside the loop, so it is added here.
        if (cursor.getCount() > 0 && form != null) {
            form.setAnswers(answerList);
            forms.add(form);
        }
    }

    public List<EvaluationForm2> getFormsWithAnswers() {
        if (answers == null) {
            return forms;
        }
        // Sets checked and copies the custom answer for each criterion whose evaluation guid and
        // criteria guid both match a stored answer. If several answers match one criterion, the
        // last one's custom answer remains. Checked is never cleared, so marks from an earlier
        // call stay on the same objects.
        for (EvaluationAnswer answer : answers) {
            for (EvaluationForm2 f : forms) {
                if (answer.getEvaluationGuid().equals(f.getEvaluationGuid())) {
                    for (CriteriaAnswer cd : f.getAnswers()) {
                        if (cd.getCriteriaGuid().equals(answer.getEvaluationCriteriaGuid())) {
                            cd.setChecked(true);
                            cd.setCustomAnswer(answer.getCustomAnswer());
                        }
                    }
                }
            }
        }
        return forms;
    }

    public void setAnswers(ArrayList<EvaluationAnswer> answers) {
        this.answers = answers;
    }
}
