/*
 * A read-only dialog that shows one evaluation form's questions for a task, with the answers
 * already recorded. On first creation, createContent reads the form id from the arguments, sets
 * the form title as the dialog title, queries the questions and answers, and loads both into a
 * ReportAdapter. On recreation the adapter gets the saved bundle and the queries are skipped. The
 * adapter overrides each row binder to hide the editing controls and disable the answer widgets,
 * and the single button only closes the dialog.
 */
package lt.telnolor.tasker.core.evaluations;

import android.app.FragmentManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.TransactionTooLargeException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

import lt.telnolor.tasker.core.dialogs.BaseDialogFragment;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.mapping.EvaluationCursorParser;
import lt.telnolor.tasker.core.evaluations.models.AllTabAnswersJoin;
import lt.telnolor.tasker.core.evaluations.models.AllTabEvaluationsJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.view.EvaluationQuestion2;
import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.demo.R;

public class EvaluationsReportDialog extends BaseDialogFragment {
    public static final String ARG_FORM_ID = "form_id";
    public static final String TAG = EvaluationsReportDialog.class.getSimpleName();
    /**
     * Starts empty and is replaced only when the query returns rows, so a task with no answers
     * keeps an empty list.
     */
    private ArrayList<EvaluationAnswer> answers = new ArrayList<EvaluationAnswer>();
    private ReportAdapter adapter;
    private String formId;

    public static final String ARG_TASK_ID = "task_id";
    private ArrayList<EvaluationQuestion2> questions = new ArrayList<EvaluationQuestion2>();

    private ListView listView;
    private Button submitButton;

    /**
     * Selects answers of the task's non-deleted evaluations, with no filter on formId, and parses
     * them into answers.
     */
    private void loadAnswers() {
        Cursor cursor = context.getContentResolver().query(AllTabAnswersJoin.URI, AllTabAnswersJoin.ALL_COLUMNS, "evaluation.taskGuid = ? " + " and evaluation.deleted = 0", new String[]{getTaskId()}, null);

        // Stops here if the content resolver returns no cursor, before any row is read.
        Preconditions.checkNotNull(cursor);


        // The parser is called only when moveToFirst succeeds, so it starts on the first row and
        // never gets an empty cursor.
        if (cursor.moveToFirst()) {
            answers = EvaluationCursorParser.parseAnswers(cursor);
        }

        cursor.close();
    }

    private void loadQuestions() {
        // The first placeholder binds the task id and the second binds formId, so formId must be
        // set before this runs. Rows are sorted by form title, then by question orderId.
        Cursor cursor = context.getContentResolver().query(AllTabEvaluationsJoin.URI, AllTabEvaluationsJoin.ALL_COLUMNS, "evaluation.taskGuid = ? " + " and evaluation.deleted = 0 " + " and evaluationForm.guid = ? ", new String[]{getTaskId(), formId}, "evaluationForm.title ASC , evaluationQuestion.orderId ASC ");

        Preconditions.checkNotNull(cursor);


        if (cursor.moveToFirst()) {
            questions = EvaluationCursorParser.parseStructures(cursor);
        }

        cursor.close();

    }

    /**
     * Callers should put ARG_FORM_ID in args, because createContent reads it; without it formId is
     * null.
     */
    public static EvaluationsReportDialog newInstance(Bundle args) {
        EvaluationsReportDialog dialog = new EvaluationsReportDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean validate2() {
        return false;
    }

    @Override
    protected void onConfirm2() {

    }

    @Override
    protected void onAddMore() {

    }

    @Override
    public void showDialog(FragmentManager fragmentManager) {
        // Shows the dialog under TAG, so a fragment manager lookup by that tag finds it.
        super.show(fragmentManager, TAG);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        hideDialogKeyboard();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The adapter writes its state after the base class has saved its own state.
        try {
            super.onSaveInstanceState(outState);
            if (adapter != null) {
                adapter.saveState(outState);
            }
        } catch (RuntimeException e) {
            // If the bundle exceeded the binder transaction limit, the underlying
            // TransactionTooLargeException is reported. Any other runtime exception is reported
            // whole. Both are rethrown so the failure still surfaces.
            if (e.getCause() instanceof TransactionTooLargeException) {
                CrashReporter.reportException(e.getCause());
            } else {
                CrashReporter.reportException(e);
            }
            throw e;
        }
    }

    @Override
    protected String getScreenNameKey() {
        return getString(R.string.lt_telnolor_tasker_core_dialogs_EvaluationsReportDialog);
    }

    @Override
    public BaseDialogFragment setExtra(Bundle bundle) {
        setArguments(bundle);
        return this;
    }


    @Override
    public View createContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_content_evaluation_report, container, false);

        listView = (ListView) view.findViewById(R.id.questionnaire_container);
        submitButton = (Button) view.findViewById(R.id.button_submit);

        // The submit button is relabelled as close and wired to cancel, because nothing here can
        // be confirmed.
        submitButton.setText(R.string.act_close);
        submitButton.setOnClickListener(cancelClickListener);
        // Read before the title lookup and loadQuestions, both of which bind it as a query
        // argument.
        formId = getArguments().getString(ARG_FORM_ID);

        // Takes column 0 of the first row of the form lookup as the dialog title.
        Cursor cursor = context.getContentResolver().query(ProviderSchema.getContentUri(EvaluationForm.class), new String[]{"title"}, "guid = ? ", new String[]{formId}, null);
        cursor.moveToFirst();
        setTitle2(cursor.getString(0));

        cursor.close();

        // Built before the branch below, so a recreated dialog gets the saved bundle and a fresh
        // one gets null.
        adapter = new ReportAdapter(context, savedInstanceState);
        listView.setAdapter(adapter);


        // The database is read only when there is no saved state. The adapter is cleared, filled
        // with the questions, and then given the answers.
        if (savedInstanceState == null) {
            loadQuestions();
            loadAnswers();
            adapter.clear();
            adapter.addAll(questions);
            adapter.fillAnswers(answers);
        }

        return view;
    }


    /**
     * Each binder sets the visibility of every container, so a recycled row never keeps views
     * shown by an earlier binding of another row kind.
     */
    class ReportAdapter extends EvaluationAdapter {

        public ReportAdapter(Context context, Bundle savedInstanceState) {
            // Uses the report row layout and passes null as the last constructor argument.
            super(context, R.layout.fragment_dialog_evaluation_lw_item, savedInstanceState, null);
        }

        /**
         * Hides every part, so form-type rows take no space in this report.
         */
        @Override
        protected void bindFormRow(EvaluationViewHolder holder, final EvaluationQuestion2 item) {
            //HIDE ALL
            holder.formContainer.setVisibility(View.GONE);
            holder.questionContainer.setVisibility(View.GONE);
            holder.noteContainer.setVisibility(View.GONE);
            holder.checkboxContainer.setVisibility(View.GONE);
            holder.radioContainer.setVisibility(View.GONE);
            holder.addNoteButton.setVisibility(View.GONE);
            holder.deleteFormButton.setVisibility(View.GONE);


        }

        @Override
        protected void bindQuestionRow(EvaluationViewHolder holder, EvaluationQuestion2 item) {
            holder.formContainer.setVisibility(View.GONE);
            holder.questionContainer.setVisibility(View.VISIBLE);
            holder.noteContainer.setVisibility(View.GONE);
            holder.checkboxContainer.setVisibility(View.GONE);
            holder.radioContainer.setVisibility(View.GONE);
            holder.addNoteButton.setVisibility(View.GONE);
            holder.deleteFormButton.setVisibility(View.GONE);

            // The title is drawn on a grey rounded background to set question rows apart from
            // their criteria.
            holder.questionTitle.setText(item.getQuestionTitle());
            holder.questionTitle.setBackgroundResource(R.drawable.rounded_rectangle_grey);
        }

        @Override
        protected void bindNoteRow(EvaluationViewHolder holder, EvaluationQuestion2 item) {
            //HIDE ALL
            holder.formContainer.setVisibility(View.GONE);
            holder.questionContainer.setVisibility(View.GONE);
            holder.checkboxContainer.setVisibility(View.GONE);
            holder.radioContainer.setVisibility(View.GONE);
            holder.addNoteButton.setVisibility(View.GONE);

            // The note box is shown only for non-empty text. A null or empty note collapses the
            // row.
            if (!TextUtils.isEmpty(item.getNote())) {
                //VISIBLE
                holder.noteContainer.setVisibility(View.VISIBLE);
                holder.noteTitle.setText(item.getNote());
            } else {
                //GONE
                holder.noteContainer.setVisibility(View.GONE);
            }
            holder.deleteFormButton.setVisibility(View.GONE);


        }

        @Override
        protected void bindCheckboxRow(EvaluationViewHolder holder, EvaluationQuestion2 item) {
            holder.formContainer.setVisibility(View.GONE);
            holder.questionContainer.setVisibility(View.GONE);
            holder.noteContainer.setVisibility(View.GONE);
            holder.checkboxContainer.setVisibility(View.VISIBLE);
            holder.radioContainer.setVisibility(View.GONE);
            holder.addNoteButton.setVisibility(View.GONE);

            holder.criteriaCheckboxTitle.setText(item.getCriteriaTitle());
            // Shows whether this criterion was answered, and disables the box so it cannot be
            // toggled.
            holder.criteriaCheckbox.setChecked(item.isAnswered());
            holder.criteriaCheckbox.setEnabled(false);
            holder.deleteFormButton.setVisibility(View.GONE);

            // Custom answer text is shown only for selected items and hidden otherwise, which also
            // clears it from recycled rows.
            if (item.isSelected()) {
                holder.checkCustomAnswer.setVisibility(View.VISIBLE);
                holder.checkCustomAnswer.setText(item.getAnswer());
            } else {
                holder.checkCustomAnswer.setVisibility(View.GONE);
            }
        }

        @Override
        protected void bindRadioRow(EvaluationViewHolder holder, EvaluationQuestion2 item) {

            holder.formContainer.setVisibility(View.GONE);
            holder.questionContainer.setVisibility(View.GONE);
            holder.noteContainer.setVisibility(View.GONE);
            holder.checkboxContainer.setVisibility(View.GONE);
            holder.radioContainer.setVisibility(View.VISIBLE);
            holder.addNoteButton.setVisibility(View.GONE);


            holder.criteriaRadioTitle.setText(item.getCriteriaTitle());
            // Same read-only rule as checkbox rows: the radio shows the answered state but is
            // disabled.
            holder.criteriaRadioButton.setChecked(item.isAnswered());
            holder.criteriaRadioButton.setEnabled(false);
            holder.deleteFormButton.setVisibility(View.GONE);

            if (item.isSelected()) {
                holder.radioCustomAnswer.setVisibility(View.VISIBLE);
                holder.radioCustomAnswer.setText(item.getAnswer());
            } else {
                holder.radioCustomAnswer.setVisibility(View.GONE);
            }
        }
    }


}
