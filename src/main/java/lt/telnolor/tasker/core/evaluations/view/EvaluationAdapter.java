/*
 * Shows a list of evaluation forms in a RecyclerView, one EvaluationAdapterItemView per form, and
 * turns the forms' answers into database work. Row views report back through the
 * EvaluationItemListener callbacks. A change in one form resets the answers of every other form, a
 * note toggle rebinds that row, and delete messages go to the AdapterMessageListener.
 * getSaveOperations and getDeleteOperations both build content provider operations from the same
 * items list. saveState and restoreState carry that list through a Bundle when the screen is
 * recreated.
 */
package lt.telnolor.tasker.core.evaluations.view;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.database.StatementFactory;
import app.logging.Logger;
import lt.telnolor.tasker.core.callbacks.ActivityCallback;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.dateformat.DateTimeFormats;
import lt.telnolor.tasker.core.evaluations.EvaluationDeleteException;
import lt.telnolor.tasker.core.evaluations.EvaluationDeleteSelection;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationUploadBatch;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.utils.Preconditions;
import lt.telnolor.tasker.core.utils.StringUtils;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationViewHolder>
        implements EvaluationAdapterItemView.EvaluationItemListener {

    /**
     * Backing list for every adapter callback; setItems appends to it and restoreState replaces it
     * outright.
     */
    private ArrayList<EvaluationForm2> items = new ArrayList<>();

    public interface AdapterMessageListener {

        void showMessage(String message);
    }

    /**
     * Keeps the row view so onBindViewHolder can rebind it directly.
     */
    class EvaluationViewHolder extends RecyclerView.ViewHolder {

        private EvaluationAdapterItemView answerView;

        public EvaluationViewHolder(EvaluationAdapterItemView itemView) {
            super(itemView);
            this.answerView = itemView;
        }
    }

    @Override
    public void onDeleteRequested(String message) {
        // The constructor does not null-check listener, so one must be supplied before any delete
        // message arrives.
        listener.showMessage(message);
    }

    @Override
    public void onNoteToggled(EvaluationForm2 evaluationForm, int position) {
        // Rebinds only the row whose note changed, using the position passed at bind time.
        notifyItemChanged(position);
    }

    private static final String TAG = "a";

    private static final String ANSWERS_KEY = "answer_key";

    private final DateTimeFormatter dateFormatter = DateTimeFormats.isoDateTimeFormatter();

    private AdapterMessageListener listener;

    private Context context;

    private final Logger logger;

    private ActivityCallback callbacks;

    private TaskEntity task;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onItemChanged(EvaluationForm2 changedForm) {
        // Compares by identity, so every other form object, even an equal one, gets resetAnswers
        // while the changed form keeps its state.
        for (EvaluationForm2 form : items) {
            if (changedForm == form) {
                continue;
            }
            form.resetAnswers();
        }
    }

    public EvaluationAdapter(
            Context context,
            Logger logger,
            AdapterMessageListener listener,
            TaskEntity taskEntity
    ) {
        this.listener = listener;
        Preconditions.checkNotNull(context, "context is null");
        Preconditions.checkNotNull(logger, "logger is null");
        this.logger = logger;
        this.context = context;
        // callbacks stays null when the context does not implement ActivityCallback, and
        // onItemPositionSelected then does nothing.
        if (context instanceof ActivityCallback) {
            callbacks = (ActivityCallback) context;
        }
        Preconditions.checkNotNull(taskEntity, "taskEntity is null");
        this.task = taskEntity;
    }

    public void setItems(List<EvaluationForm2> evaluationCriteriaList) {
        // A null list leaves items unchanged but still refreshes the view.
        if (evaluationCriteriaList == null) {
            notifyDataSetChanged();
            return;
        }
        // Appends rather than replaces; calling clearItems first keeps earlier forms from showing
        // twice.
        items.addAll(evaluationCriteriaList);
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Does not notify the RecyclerView; follow it with setItems or a notify call so the view
        // matches the emptied list.
        this.items.clear();
    }

    public static String describeFocusedAnswer(List<EvaluationForm2> items) {
        // Returns the first focused answer found, as the form title followed by the criteria
        // title, or "not found" when no answer is focused.
        for (EvaluationForm2 form : items) {
            for (CriteriaAnswer answer : form.getAnswers()) {
                if (answer.isFocused()) {
                    return String.format("%s %s", form.getFormTitle(), answer.getCriteriaTitle());
                }
            }
        }
        return "not found";
    }

    public ArrayList<ContentProviderOperation> getDeleteOperations() {

        long timeStarted = Calendar.getInstance().getTimeInMillis();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>(0);

        try {
            // All answers are removed by one delete whose selection comes from
            // EvaluationDeleteSelection. If that selection cannot be built, the exception is only
            // printed and an empty list is returned, so callers must handle zero operations.
            EvaluationDeleteSelection selection = createDeleteQuery();
            operations.add(
                    ContentProviderOperation.newDelete(
                            ProviderSchema.getContentUri(EvaluationAnswer.class)
                    ).withSelection(
                            selection.getTableName(),
                            selection.getColumns()
                    ).build()
            );
        } catch (EvaluationDeleteException e) {
            // IGNORE
            e.printStackTrace();
        }

        // The wall-clock timing here only feeds the debug log.
        long timeEnded = Calendar.getInstance().getTimeInMillis();

        long timePassed = timeEnded - timeStarted;
        logger.debug(TAG, "delete operations: " + operations.size());
        logger.debug(
                TAG,
                "getAllDeleteOperations: "
                        + "timeStarted: " + new Date(timeStarted)
                        + " | timeEnded: " + new Date(timeEnded)
                        + " | time passed: " + timePassed + " ms");

        return operations;
    }

    /**
     * @return Returns {@link EvaluationDeleteSelection} built from the adapter items.
     * @throws EvaluationDeleteException - throws exception if the selection cannot be built from the items.
     */
    public EvaluationDeleteSelection createDeleteQuery() throws EvaluationDeleteException {
        return new EvaluationDeleteSelection(items);

    }


    /**
     * For each form marked done, its note and a UTC update time go to the EvaluationEntity row
     * matched by the form's guid. Separately from isDone, every checked answer of every form is
     * turned into EvaluationAnswer ContentValues, which are returned alongside the operations.
     */
    public EvaluationUploadBatch getSaveOperations() {

        long timeStarted = Calendar.getInstance().getTimeInMillis();

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        List<ContentValues> answerBatch = new ArrayList<>();

        for (EvaluationForm2 form : items) {
            if (form.isDone()) {
                ContentValues values = new ContentValues();
                // A blank note is stored as a null value rather than an empty or whitespace
                // string.
                if (StringUtils.isBlank(form.getNote())) {
                    values.putNull("note");
                } else {
                    values.put("note", form.getNote());
                }
                // Each done form gets its own now() call, so timestamps within one batch can
                // differ slightly; the ISO formatter stores the time as text.
                OffsetDateTime timeUpdated = OffsetDateTime.now(ZoneOffset.UTC);
                values.put("updated", dateFormatter.format(timeUpdated));

                ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                                ProviderSchema.getContentUri(EvaluationEntity.class))
                        .withSelection(
                                StatementFactory.guidSelection(form.getEvaluationGuid()),
                                null
                        );

                builder.withValues(values);

                operations.add(builder.build());
            }

            // Answers are collected whether or not the form is done; only checked ones are kept,
            // along with their custom text, which may be null or empty.
            for (CriteriaAnswer answer : form.getAnswers()) {
                if (answer.isChecked()) {
                    EvaluationAnswer evaluationAnswer = new EvaluationAnswer();
                    evaluationAnswer.setEvaluationCriteriaGuid(answer.getCriteriaGuid());
                    evaluationAnswer.setEvaluationGuid(form.getEvaluationGuid());
                    evaluationAnswer.setCustomAnswer(answer.getCustomAnswer());

                    ContentValues contentValues = evaluationAnswer.getDbValues();

                    answerBatch.add(contentValues);
                }
            }
        }

        // The task-wide update is placed first in the returned list, followed by the per-form
        // updates.
        ArrayList<ContentProviderOperation> taskOperation = new ArrayList<>();
        ContentValues taskValues = new ContentValues();
        // Sets _dataStatus on every evaluation row of this task, matched by taskGuid, not only on
        // the rows of done forms.
        taskValues.put("_dataStatus", true);
        ContentProviderOperation.Builder taskBuilder =
                ContentProviderOperation.newUpdate(
                        ProviderSchema.getContentUri(
                                EvaluationEntity.class
                        )
                );
        taskBuilder.withValues(taskValues);
        String selection = String.format("%s = ?", "taskGuid");
        // The task's index() value is the selection argument matched against taskGuid.
        String[] args = {task.index()};
        taskBuilder.withSelection(selection, args);
        taskOperation.add(taskBuilder.build());

        taskOperation.addAll(operations);

        long timeEnded = Calendar.getInstance().getTimeInMillis();
        long timePassed = timeEnded - timeStarted;

        logger.debug(TAG, "getAllDeleteOperations: "
                + "timeStarted: " + new Date(timeStarted)
                + " | timeEnded: " + new Date(timeEnded)
                + " | time passed: " + timePassed + " ms");

        return new EvaluationUploadBatch(taskOperation, answerBatch);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationViewHolder holder, int position) {
        // Passes in the adapter as listener and the bind-time position, which onNoteToggled later
        // hands to notifyItemChanged.
        holder.answerView.bind(items.get(position), this, position);
    }

    @NonNull
    @Override
    public EvaluationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type; each holder wraps a new EvaluationAdapterItemView built
        // from the adapter's context.
        return new EvaluationViewHolder(
                new EvaluationAdapterItemView(context)
        );
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Replaces the list with the one saveState stored under ANSWERS_KEY, instead of appending
        // to it as setItems does.
        items = savedInstanceState.getParcelableArrayList(ANSWERS_KEY);
        notifyDataSetChanged();
    }

    public void saveState(Bundle outState) {
        if (outState == null) {
            return;
        }
        logger.debug(TAG, "onSavedInstateState");
        logger.debug(TAG, "focused view: " + describeFocusedAnswer(this.items));
        // Stores the live items list; EvaluationForm2 must be Parcelable for this call to compile.
        outState.putParcelableArrayList(ANSWERS_KEY, items);
    }


    /**
     * Forwards a position to the hosting activity when that activity implements ActivityCallback.
     */
    protected void onItemPositionSelected(int position) {
        if (callbacks != null) {
            callbacks.onItemSelected(position);
        }
    }
}
