/*
 * Shows a flat list of evaluation rows in one ListView: forms, questions, notes, checkbox criteria
 * and radio criteria. Each row reveals only the layout section for its EvaluationType, and user
 * edits are written back into the EvaluationQuestion2 items. Items come from a Bundle at
 * construction and go back under the same key in saveState, while fillAnswers marks stored answers
 * onto matching criteria rows. Radio criteria of one question share its evaluation guid, so
 * choosing one clears the rest. When typing into a custom answer first ticks a row, the caret is
 * parked in pendingSelection across the redraw and reapplied when that criteria is bound again.
 */
package lt.telnolor.tasker.core.evaluations;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.view.EvaluationQuestion2;
import lt.telnolor.tasker.core.utils.logging.TaskLog;
import lt.telnolor.tasker.demo.R;

/**
 * Evaluation list adapter for ListView
 */
@Deprecated
public class EvaluationAdapter extends ArrayAdapter<EvaluationQuestion2> {
    public static final String TAG = EvaluationAdapter.class.getSimpleName();
    /**
     * Key under which the constructor reads the item list and saveState writes it; both sides must
     * use the same key for the list to survive a restore.
     */
    public static final String BUNDLE_KEY = "evaluation";
    /** used to preserve pending focus because {@link TextWatcher} initiates row isChecked state, an invalidates focus */
    private CustomAnswerCursor pendingSelection;
    /** Android context */
    private Context context;
    /** layout id */
    private int layoutResId;
    /** listener to delete forms */
    private EvaluationDeleteListener deleteListener;
    /**
     * Set only when the context implements ActivityCallback; otherwise it stays null and
     * trackEvent does nothing.
     */
    private ActivityCallback activityCallback;

    public EvaluationAdapter(Context context, int resource, Bundle bundle, EvaluationDeleteListener deleteListener) {
        super(context, resource);
        this.context = context;
        this.layoutResId = resource;
        this.deleteListener = deleteListener;

        if (context instanceof ActivityCallback) {
            activityCallback = (ActivityCallback) context;
        }

        // With a null bundle the adapter starts empty; otherwise the list saved by saveState is
        // added back in its saved order.
        if (bundle != null) {
            ArrayList<EvaluationQuestion2> evalItems = bundle.getParcelableArrayList(BUNDLE_KEY);
            this.addAll(evalItems);
        }
    }

    /**
     * Used to find evaluation items
     *
     * @param type
     * @param guid
     * @return
     */
    private EvaluationQuestion2 findEvaluation(EvaluationType type, String guid) {
        // Scans in list order and returns the first item of the given type whose evaluation guid
        // equals guid, or null if none matches; guid itself must not be null because equals is
        // called on it.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            final EvaluationQuestion2 item = getItem(i);
            if (item.getEvaluationType() != type) {
                continue;
            }
            if (guid.equals(item.getEvaluationGuid())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Gathers the radio criteria belonging to one question, which share that question's evaluation
     * guid; items with a null guid are skipped and the result is empty when nothing matches.
     */
    private ArrayList<EvaluationQuestion2> findRadioAnswers(String questionId) {
        ArrayList<EvaluationQuestion2> radioCriterias = new ArrayList<EvaluationQuestion2>();

        int count = getCount();
        for (int i = 0; i < count; i++) {
            final EvaluationQuestion2 item = getItem(i);
            // find only radio criterias from question
            if (item.getEvaluationGuid() != null
                    && item.getEvaluationGuid().equals(questionId)
                    && item.getEvaluationType() == EvaluationType.ANSWER_RADIOBUTTON) {
                radioCriterias.add(item);
            }
        }

        return radioCriterias;
    }

    /**
     * Keeps a single choice per question: among radios with the item's evaluation guid, the item
     * compared equal is marked answered and every other one is unanswered with its answer text
     * emptied. Example: radios A, B, C and B clicked gives B answered, A and C unanswered with "".
     * All of them are flagged modified.
     */
    private void clearOtherRadios(EvaluationQuestion2 item) {
        ArrayList<EvaluationQuestion2> radioList = findRadioAnswers(item.getEvaluationGuid());
        for (EvaluationQuestion2 radio : radioList) {
            if (item.equals(radio)) {
                radio.setAnswered(true);
            } else {
                radio.setAnswered(false);
                radio.setAnswer("");
            }
            radio.setModified(true);
        }
    }

    private void setItemChecked(EvaluationQuestion2 item, boolean checked) {
        // Used by the checkbox click; unlike radios, a checkbox only changes its own item, and its
        // custom answer text is kept when unchecked.
        item.setAnswered(checked);
        item.setModified(true);
    }

    /**
     * For each checkbox or radio row, every answer whose evaluation guid and criteria guid both
     * equal the row's marks the row answered and copies its index and custom answer. If several
     * answers match, the last one in the list wins. Other row types are left alone, and the
     * modified flag is not touched here, unlike user edits. The cost is rows times answers.
     */
    public void fillAnswers(ArrayList<EvaluationAnswer> answers) {
        int size = getCount();

        long start = Calendar.getInstance().getTimeInMillis();
        for (int i = 0; i < size; i++) {
            final EvaluationQuestion2 item = getItem(i);
            String questionGuid = item.getEvaluationGuid();
            String criteriaGuid = item.getCriteriaGuid();

            switch (item.getEvaluationType()) {
                case ANSWER_CHECKBOX:
                    // apply every matching answer
                    Iterator<EvaluationAnswer> checkboxIterator = answers.iterator();
                    while (checkboxIterator.hasNext()) {
                        EvaluationAnswer answer = checkboxIterator.next();
                        if (answer.getEvaluationGuid().equals(questionGuid)
                                && answer.getEvaluationCriteriaGuid().equals(criteriaGuid)) {
                            item.setAnswered(true);
                            item.setAnswerGuid(answer.index());
                            item.setAnswer(answer.getCustomAnswer());
                        }
                    }
                    break;
                case ANSWER_RADIOBUTTON:
                    // apply every matching answer
                    Iterator<EvaluationAnswer> radioIterator = answers.iterator();
                    while (radioIterator.hasNext()) {
                        EvaluationAnswer answer = radioIterator.next();
                        if (answer.getEvaluationGuid().equals(questionGuid)
                                && answer.getEvaluationCriteriaGuid().equals(criteriaGuid)) {
                            item.setAnswered(true);
                            item.setAnswerGuid(answer.index());
                            item.setAnswer(answer.getCustomAnswer());
                        }
                    }
                    break;
            }
        }
        // One redraw after all rows are filled rather than one per row.
        notifyDataSetChanged();
        long end = Calendar.getInstance().getTimeInMillis();
        TaskLog.debugTagged(TAG, "fillAnswers" + ": timeStarted: " + new Date(start) + " | timeEnded: " + new Date(end) + " | time passed: " + (end - start) + " ms");
    }


    /**
     * Uses the holder pattern with one layout containing every section. Because a recycled view
     * may last have shown another row type, each bind method sets the visibility of every section
     * and of both custom answer fields.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluationViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new EvaluationViewHolder();
            holder.formContainer = convertView.findViewById(R.id.form_container);
            holder.questionContainer = convertView.findViewById(R.id.questionContainer);
            holder.noteContainer = convertView.findViewById(R.id.note_container);
            holder.checkboxContainer = convertView.findViewById(R.id.checkbox_container);
            holder.radioContainer = convertView.findViewById(R.id.radio_button_container);

            holder.formTitle = (TextView) convertView.findViewById(R.id.form_title);
            holder.questionTitle = (TextView) convertView.findViewById(R.id.question_title);
            holder.noteTitle = (EditText) convertView.findViewById(R.id.note_title);
            holder.criteriaCheckboxTitle = (TextView) convertView.findViewById(R.id.criteria_checkbox_title);
            holder.criteriaRadioTitle = (TextView) convertView.findViewById(R.id.criteria_radiobutton_title);

            holder.criteriaCheckbox = (CheckBox) convertView.findViewById(R.id.criteria_checkbox);
            holder.criteriaRadioButton = (RadioButton) convertView.findViewById(R.id.criteria_radioButton);

            holder.addNoteButton = (ImageButton) convertView.findViewById(R.id.add_note_button);
            holder.deleteFormButton = (ImageButton) convertView.findViewById(R.id.delete_eval_by_form);

            holder.checkCustomAnswer = (EditText) convertView.findViewById(R.id.checkCustomAnswer);
            holder.radioCustomAnswer = (EditText) convertView.findViewById(R.id.radioCustomAnswer);

            // The holder is kept in the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (EvaluationViewHolder) convertView.getTag();
        }

        // fetch item
        final EvaluationQuestion2 item = getItem(position);

        // bind content
        switch (item.getEvaluationType()) {
            case FORM: // filled forms
                bindFormRow(holder, item);
                break;
            case QUESTION: // filled questions
                bindQuestionRow(holder, item);
                break;
            case NOTE: // notes
                bindNoteRow(holder, item);
                break;
            case ANSWER_CHECKBOX:
                bindCheckboxRow(holder, item);
                break;
            case ANSWER_RADIOBUTTON:
                bindRadioRow(holder, item);
                break;
        }

        return convertView;
    }

    /**
     * Bind Checkbox item
     *
     * @param holder
     * @param item
     */
    protected void bindCheckboxRow(final EvaluationViewHolder holder, final EvaluationQuestion2 item) {
        // hides all and shows only checkbox item
        // hide all
        holder.formContainer.setVisibility(View.GONE);
        holder.questionContainer.setVisibility(View.GONE);
        holder.noteContainer.setVisibility(View.GONE);
        holder.checkboxContainer.setVisibility(View.VISIBLE);
        holder.radioContainer.setVisibility(View.GONE);
        holder.addNoteButton.setVisibility(View.GONE);

        // Title and checked state come from the item; setChecked here does not trigger the click
        // listener set below.
        holder.criteriaCheckboxTitle.setText(item.getCriteriaTitle());
        holder.criteriaCheckbox.setChecked(item.isAnswered());

        // item click
        holder.criteriaCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(R.string.gas_evaluation_checkbox);
                // Is the view now checked?
                boolean checked = holder.criteriaCheckbox.isChecked();
                // The checkbox has already toggled when onClick runs, so its current state is the
                // new one stored in the item before the list is redrawn.
                setItemChecked(item, checked);
                notifyDataSetChanged();
            }
        });

        // bind delete click
        holder.deleteFormButton.setVisibility(View.GONE);

        // Only items reporting isSelected get the custom answer field. The holder's watcher is
        // removed from both fields before setText because it was made for whichever item last used
        // this view. Left attached, it would write this item's text into that other item.
        if (item.isSelected()) {
            holder.checkCustomAnswer.removeTextChangedListener(holder.customWatcher);
            holder.radioCustomAnswer.removeTextChangedListener(holder.customWatcher);
            holder.checkCustomAnswer.setVisibility(View.VISIBLE);
            holder.checkCustomAnswer.setText(item.getAnswer());
            // The watcher's first keystroke invalidates the list, so the row is rebound and loses
            // focus. If the cursor was saved for this criteria, focus and caret are restored after
            // layout through post.
            if (pendingSelection != null && pendingSelection.criteriaGuid != null && pendingSelection.criteriaGuid.equals(item.getCriteriaGuid())) {
                holder.checkCustomAnswer.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because another posted restore may
                        // already have consumed and cleared it; clearing it here means only one
                        // row takes the focus.
                        if (pendingSelection != null) {
                            holder.checkCustomAnswer.requestFocus();
                            holder.checkCustomAnswer.setSelection(pendingSelection.selectionStart);
                            pendingSelection = null;
                        }
                    }
                });
            }
            // The first character typed into the custom field of an unchecked row ticks the box
            // and marks the item answered. It also saves caret and criteria guid and invalidates
            // the list. afterTextChanged stores the text and sets modified on every change.
            // Example: an empty, unchecked field and the user types "a": length 1 ticks the box,
            // caret 1 is saved, and after rebinding the field gets focus with the caret at 1.
            holder.customWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!holder.criteriaCheckbox.isChecked() && s.length() > 0) {
                        holder.criteriaCheckbox.setChecked(true);
                        item.setAnswered(true);
                        pendingSelection = new CustomAnswerCursor();
                        pendingSelection.selectionStart = holder.checkCustomAnswer.getSelectionStart();
                        pendingSelection.selectionEnd = holder.checkCustomAnswer.getSelectionEnd();
                        pendingSelection.criteriaGuid = item.getCriteriaGuid();
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setAnswer(s.toString());
                    item.setModified(true);
                }
            };
            // Attached only after setText, so filling the field from the item does not count as an
            // edit.
            holder.checkCustomAnswer.addTextChangedListener(holder.customWatcher);
        } else {
            holder.checkCustomAnswer.setVisibility(View.GONE);
        }

        holder.radioCustomAnswer.setVisibility(View.GONE);
    }

    /**
     * Bind Form item
     *
     * @param holder
     * @param item
     */
    protected void bindFormRow(final EvaluationViewHolder holder, final EvaluationQuestion2 item) {
        // hides all and shows only form item
        // hide all
        holder.formContainer.setVisibility(View.VISIBLE);
        holder.questionContainer.setVisibility(View.GONE);
        holder.noteContainer.setVisibility(View.GONE);
        holder.checkboxContainer.setVisibility(View.GONE);
        holder.radioContainer.setVisibility(View.GONE);
        holder.addNoteButton.setVisibility(View.GONE);

        // Form rows have no note button and no custom answer fields; only the title and the delete
        // button vary.
        holder.formTitle.setText(item.getFormTitle());

        // Optional forms get a delete button and one title background; required forms hide the
        // button and use the other background, matching the choice made for question titles.
        if (!item.isRequired()) {
            holder.deleteFormButton.setVisibility(View.VISIBLE);
            holder.formTitle.setBackgroundResource(2131231384);

            holder.deleteFormButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackEvent(R.string.gas_evaluation_delete_form);
                    // With no listener the click is only tracked; removing the form's rows is left
                    // to the listener, which receives the form guid.
                    if (EvaluationAdapter.this.deleteListener != null) {
                        EvaluationAdapter.this.deleteListener.onFormDelete(item.getFormGuid());
                    }
                }
            });
        } else {
            holder.deleteFormButton.setVisibility(View.GONE);
            holder.formTitle.setBackgroundResource(2131231426);
        }

        holder.checkCustomAnswer.setVisibility(View.GONE);
        holder.radioCustomAnswer.setVisibility(View.GONE);
    }

    /**
     * Bind note item
     *
     * @param holder
     * @param item
     */
    protected void bindNoteRow(final EvaluationViewHolder holder, final EvaluationQuestion2 item) {
        // The previous watcher is removed before setText so that loading this note's text does not
        // fire a watcher belonging to whatever note last used this view.
        if (holder.noteWatcher != null) {
            holder.noteTitle.removeTextChangedListener(holder.noteWatcher);
        }
        // hide all and shows only note item
        holder.formContainer.setVisibility(View.GONE);
        holder.questionContainer.setVisibility(View.GONE);
        holder.checkboxContainer.setVisibility(View.GONE);
        holder.radioContainer.setVisibility(View.GONE);
        holder.addNoteButton.setVisibility(View.GONE);

        // A hidden note keeps its row but collapses its container; its text is only loaded when
        // shown.
        if (item.isShowNote()) {
            holder.noteContainer.setVisibility(View.VISIBLE);
            holder.noteTitle.setText(item.getNote());
        } else {
            holder.noteContainer.setVisibility(View.GONE);
        }

        // item listeners (used for modifications)
        TextWatcher watcher = item.getTextWatcher();
        // The watcher comes from the item and is attached even while the note is hidden; it is
        // remembered in the holder so the next bind can detach it.
        holder.noteTitle.addTextChangedListener(watcher);
        holder.noteWatcher = watcher;

        // clear other items
        holder.deleteFormButton.setVisibility(View.GONE);
        holder.checkCustomAnswer.setVisibility(View.GONE);
        holder.radioCustomAnswer.setVisibility(View.GONE);
    }

    /**
     * Bind question item
     *
     * @param holder
     * @param item
     */
    protected void bindQuestionRow(final EvaluationViewHolder holder, final EvaluationQuestion2 item) {
        // hide all and shows only question item
        holder.formContainer.setVisibility(View.GONE);
        holder.questionContainer.setVisibility(View.VISIBLE);
        holder.noteContainer.setVisibility(View.GONE);
        holder.checkboxContainer.setVisibility(View.GONE);
        holder.radioContainer.setVisibility(View.GONE);
        // Only question rows show the add-note button.
        holder.addNoteButton.setVisibility(View.VISIBLE);

        // clear other items
        holder.deleteFormButton.setVisibility(View.GONE);
        holder.addNoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the note row that shares this question's evaluation guid. Hiding it also
                // empties its text, so a note the user closes is cleared, not just concealed. If
                // the question has no note row, only the redraw happens.
                trackEvent(R.string.gas_evaluation_add_note);
                // show or hide note
                EvaluationQuestion2 noteItem = findEvaluation(EvaluationType.NOTE, item.getEvaluationGuid());
                if (noteItem != null) {
                    if (noteItem.isShowNote()) {
                        noteItem.setShowNote(false);
                        noteItem.setNote("");
                    } else {
                        noteItem.setShowNote(true);
                    }
                    noteItem.setModified(true);
                }
                notifyDataSetChanged();
            }
        });


        // bind content
        holder.questionTitle.setText(item.getQuestionTitle());
        // Required and optional questions get the same two backgrounds as required and optional
        // forms.
        if (item.isRequired()) {
            holder.questionTitle.setBackgroundResource(2131231426);
        } else {
            holder.questionTitle.setBackgroundResource(2131231384);
        }

        // clear other items
        holder.checkCustomAnswer.setVisibility(View.GONE);
        holder.radioCustomAnswer.setVisibility(View.GONE);
    }

    /**
     * Bind Radio item
     *
     * @param holder
     * @param item
     */
    protected void bindRadioRow(final EvaluationViewHolder holder, final EvaluationQuestion2 item) {
        // hides all and shows only radio item
        // hide all
        holder.formContainer.setVisibility(View.GONE);
        holder.questionContainer.setVisibility(View.GONE);
        holder.noteContainer.setVisibility(View.GONE);
        holder.checkboxContainer.setVisibility(View.GONE);
        holder.radioContainer.setVisibility(View.VISIBLE);
        holder.addNoteButton.setVisibility(View.GONE);

        holder.criteriaRadioTitle.setText(item.getCriteriaTitle());
        // Title and checked state come from the item, so siblings cleared by clearOtherRadios show
        // as unchecked after the redraw.
        holder.criteriaRadioButton.setChecked(item.isAnswered());

        // item click
        holder.criteriaRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent(R.string.gas_evaluation_checkbox);
                // Clicking a radio button checks it and does not uncheck it on a second click, so
                // the clicked criteria becomes the only answered one of its question.
                if (holder.criteriaRadioButton.isChecked()) {
                    clearOtherRadios(item);
                }
                notifyDataSetChanged();
            }
        });

        // hide
        holder.deleteFormButton.setVisibility(View.GONE);

        // Same flow as the checkbox row: the previous item's watcher is detached from both fields
        // before the text is set, and a saved caret for this criteria is restored after layout.
        if (item.isSelected()) {
            holder.radioCustomAnswer.removeTextChangedListener(holder.customWatcher);
            holder.checkCustomAnswer.removeTextChangedListener(holder.customWatcher);
            holder.radioCustomAnswer.setText(item.getAnswer());
            if (pendingSelection != null && pendingSelection.criteriaGuid != null && pendingSelection.criteriaGuid.equals(item.getCriteriaGuid())) {
                holder.radioCustomAnswer.post(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingSelection != null) {
                            holder.radioCustomAnswer.requestFocus();
                            holder.radioCustomAnswer.setSelection(pendingSelection.selectionStart);
                            pendingSelection = null;
                        }
                    }
                });
            }
            holder.radioCustomAnswer.postInvalidate();
            // The first character typed into an unselected radio row's field selects that radio
            // and clears its siblings through clearOtherRadios. It then saves the caret and
            // invalidates the list like the checkbox watcher. Every change stores the text and
            // sets modified.
            holder.customWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!holder.criteriaRadioButton.isChecked() && s.length() > 0) {
                        holder.criteriaRadioButton.setChecked(true);
                        clearOtherRadios(item);
                        pendingSelection = new CustomAnswerCursor();
                        pendingSelection.selectionStart = holder.radioCustomAnswer.getSelectionStart();
                        pendingSelection.selectionEnd = holder.radioCustomAnswer.getSelectionEnd();
                        pendingSelection.criteriaGuid = item.getCriteriaGuid();
                        notifyDataSetInvalidated();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setAnswer(s.toString());
                    item.setModified(true);
                }
            };
            holder.radioCustomAnswer.setVisibility(View.VISIBLE);
            // Attached after setText so loading the stored answer does not count as an edit.
            holder.radioCustomAnswer.addTextChangedListener(holder.customWatcher);
        } else {
            holder.radioCustomAnswer.setVisibility(View.GONE);
        }

        holder.checkCustomAnswer.setVisibility(View.GONE);
    }


    /**
     * Collects all delete operations
     *
     * @return a list of batch operations for content provider
     */
    public ArrayList<ContentProviderOperation> createDeleteOperations() {
        // Builds one delete per question row, removing all stored answers whose evaluationGuid
        // equals the question's; form, note and criteria rows add nothing. Example: a list with
        // two forms and three questions yields three operations. String.valueOf turns a null guid
        // into the text "null".
        long start = Calendar.getInstance().getTimeInMillis();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            final EvaluationQuestion2 item = getItem(i);

            switch (item.getEvaluationType()) {
                case QUESTION:
                    // delete all answers of the question
                    operations.add(ContentProviderOperation.newDelete(ProviderSchema.getContentUri(EvaluationAnswer.class))
                            .withSelection("evaluationGuid=?", new String[]{String.valueOf(item.getEvaluationGuid())})
                            .build());
                    break;
            }
        }

        TaskLog.debugTagged(TAG, "deleted answers count: " + operations.size());

        long end = Calendar.getInstance().getTimeInMillis();
        TaskLog.debugTagged(TAG, "save operations: " + operations.size());
        TaskLog.debugTagged(TAG, "getAllDeleteOperations" + ": timeStarted: " + new Date(start) + " | timeEnded: " + new Date(end) + " | time passed: " + (end - start) + " ms");
        return operations;
    }

    /**
     * Saves state to bundle
     *
     * @param bundle
     */
    public void saveState(Bundle bundle) {
        // Copies the items in list order so the constructor can rebuild the adapter from the same
        // bundle key.
        ArrayList<EvaluationQuestion2> evaluationCache = new ArrayList<EvaluationQuestion2>(getCount());
        for (int i = 0; i < getCount(); i++) {
            evaluationCache.add(getItem(i));
        }
        bundle.putParcelableArrayList(BUNDLE_KEY, evaluationCache);
    }

    /**
     * Reports a user action to the hosting activity, if it accepts them
     *
     * @param resId
     */
    protected void trackEvent(int resId) {
        // No-op unless the hosting context implemented ActivityCallback at construction.
        if (activityCallback != null) {
            activityCallback.onItemClickRes(resId);
        }
    }

    /**
     * One holder per row view caches every section, since any view may be recycled for any item
     * type. noteWatcher and customWatcher record the listener currently attached so the next bind
     * can detach it.
     */
    static class EvaluationViewHolder {
        TextWatcher noteWatcher;
        TextWatcher customWatcher;
        View formContainer;
        View questionContainer;
        View noteContainer;
        View checkboxContainer;
        View radioContainer;

        TextView formTitle;
        TextView questionTitle;
        EditText noteTitle;
        TextView criteriaCheckboxTitle;
        TextView criteriaRadioTitle;

        CheckBox criteriaCheckbox;
        RadioButton criteriaRadioButton;

        ImageButton addNoteButton;
        ImageButton deleteFormButton;

        EditText checkCustomAnswer;
        EditText radioCustomAnswer;
    }

    /**
     * Carries the caret position and criteria guid from a custom answer watcher to the next bind
     * of that criteria; it is cleared once focus is restored.
     */
    private class CustomAnswerCursor {
        String criteriaGuid;
        int selectionStart;
        int selectionEnd;
    }

    /**
     * Listener notified when a form should be deleted
     */
    public interface EvaluationDeleteListener {
        /**
         * called with the guid of the form to delete
         */
        void onFormDelete(String formGuid);
    }
}
