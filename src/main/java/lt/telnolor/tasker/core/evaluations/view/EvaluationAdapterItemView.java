/*
 * A list row that shows one EvaluationForm2: an optional form header with a delete button, the
 * question title, an optional note field and a nested RecyclerView of answers. Every constructor
 * inflates and wires the views. bind then stores the item, listener and position and fills the
 * header, question and answers in that order. Each answer row reports back through the
 * AnswerListener callbacks, which update the sibling answers and schedule per-row redraws through
 * the shared Handler. bind must run before any click, text edit or toString, because these all
 * read the item field.
 */
package lt.telnolor.tasker.core.evaluations.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import app.logging.Logger;
import lt.telnolor.tasker.core.di.AppComponentFactory;
import lt.telnolor.tasker.demo.R;

public class EvaluationAdapterItemView extends FrameLayout implements EvaluationAnswerItemView.AnswerListener {
    private static final String TAG = EvaluationAdapterItemView.class.getSimpleName();
    /**
     * The no-argument Handler attaches to the Looper of the thread that constructs the view, so
     * the posted redraws run on that thread.
     */
    private Handler handler = new Handler();
    @Inject
    Logger logger;
    /**
     * Set only by bind. Until then it is null, and any method that reads it would throw.
     */
    private EvaluationForm2 item;
    private LinearLayout formContainer;
    private LinearLayout questionContainer;
    private EditText noteTitle;
    private TextView formTitle;
    private TextView questionTitle;
    private RecyclerView answersRecyclerView;
    private ImageButton deleteButton;
    private ImageButton addNoteButton;
    private EvaluationItemListener listener;
    /**
     * Adapter position from the last bind. It is handed back unchanged in onNoteToggled.
     */
    private int position;
    private EvaluationAnswersAdapter adapter;
    /**
     * Kept so the next bind can detach it. Otherwise a recycled row would keep writing edits into
     * the item it showed before.
     */
    private TextWatcher noteWatcher;

    public EvaluationAdapterItemView(Context context) {
        super(context);
        initViews();
    }

    private void refreshAnswers() {
        adapter.notifyDataSetChanged();
    }

    /**
     * A null answer list is ignored by setAnswers, so the previous item's answers stay on screen.
     */
    private void bindAnswers() {
        adapter.setAnswers(item.getAnswers());
    }

    /**
     * A required form hides the delete button as INVISIBLE, which keeps its space, and clears the
     * click listener so a recycled row cannot delete through an earlier handler. The optional
     * branch's handler reads the item field at click time, so it always targets the currently
     * bound form.
     */
    private void bindFormHeader() {
        if (!item.isShowFormTitle()) {
            formContainer.setVisibility(View.GONE);
            return;
        } else {
            formContainer.setVisibility(View.VISIBLE);
            formTitle.setText(item.getFormTitle());
            if (item.isFormRequired()) {
                deleteButton.setVisibility(INVISIBLE);
                formContainer.setBackgroundResource(R.drawable.evaluation_list_item_background_required);
                deleteButton.setOnClickListener(null);
            } else {
                deleteButton.setVisibility(VISIBLE);
                formContainer.setBackgroundResource(R.drawable.evaluation_list_item_background);
                deleteButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onDeleteRequested(item.getFormGuid());
                        }
                    }
                });
            }
        }
    }

    private void bindQuestion() {
        questionTitle.setText(item.getQuestionTitle());
        if (item.isQuestionRequired()) {
            questionContainer.setBackgroundResource(R.drawable.evaluation_list_item_background_required);
        } else {
            questionContainer.setBackgroundResource(R.drawable.evaluation_list_item_background);
        }
        if (noteWatcher != null) {
            noteTitle.removeTextChangedListener(noteWatcher);
        }
        // Setting the text while no watcher is attached keeps binding from marking the item done.
        noteTitle.setText(item.getNote());
        noteTitle.setVisibility(item.isShowNote() ? VISIBLE : GONE);
        // The watcher from the previous bind is removed before the note text is set, and a single
        // watcher is attached afterwards.
        noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.setNote(s.toString());
                item.setDone(true);
            }
        };
        noteTitle.addTextChangedListener(noteWatcher);
        // Showing the note clears its text to "", and the watcher is attached by then. So the
        // item's note becomes "" and it is marked done. Hiding the note keeps the stored note
        // text. Unlike the delete button, this calls the listener without a null check.
        addNoteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noteTitle.getVisibility() == GONE) {
                    item.setShowNote(true);
                    noteTitle.setVisibility(VISIBLE);
                    noteTitle.setText("");
                } else {
                    item.setShowNote(false);
                    noteTitle.setVisibility(GONE);
                }
                listener.onNoteToggled(item, position);
            }
        });
    }

    private void bindViews() {
        bindFormHeader();
        bindQuestion();
        bindAnswers();
    }

    /**
     * Only the RADIO_BUTTON type clears the other answers (unchecked, empty custom answer). Other
     * types leave them untouched. Every answer, including the source, gets a posted redraw.
     * Example: three answers with the second chosen clears the first and third and posts updates
     * for indexes 0, 1 and 2. indexOfAnswer compares by identity, so each answer must be the same
     * object the adapter holds.
     */
    @Override
    public void onAnswerChanged(CriteriaAnswer answer) {
        for (CriteriaAnswer a : item.getAnswers()) {
            if (answer != a) {
                switch (item.getType()) {
                    case RADIO_BUTTON:
                        a.setChecked(false);
                        a.setCustomAnswer("");
                        break;
                }
            }
            postItemChanged(handler, answersRecyclerView, adapter, adapter.indexOfAnswer(a));
        }
    }

    @Override
    public void onAnswerFocusChanged(CriteriaAnswer source) {
        for (CriteriaAnswer a : item.getAnswers()) {
            if (source != a) {
                a.setFocused(false);
            }
        }
        listener.onItemChanged(item);
    }

    /**
     * Injection runs first so the logger field is filled before anything else. The layout is
     * inflated with a null parent, so the layout params of the inflated root are ignored, and the
     * row sets its own full-width, content-height params instead.
     */
    protected void initViews() {
        AppComponentFactory.getComponent(this.getContext()).inject(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View itemRoot = LayoutInflater.from(getContext()).inflate(R.layout.adapter_evaluation_lw_item,
                null);
        formContainer = (LinearLayout) itemRoot.findViewById(R.id.form_container);
        questionContainer = (LinearLayout) itemRoot.findViewById(R.id.questionContainer);
        formTitle = (TextView) formContainer.findViewById(R.id.form_title);
        questionTitle = (TextView) questionContainer.findViewById(R.id.question_title);
        deleteButton = (ImageButton) formContainer.findViewById(R.id.delete_eval_by_form);
        addNoteButton = (ImageButton) questionContainer.findViewById(R.id.add_note_button);
        noteTitle = (EditText) itemRoot.findViewById(R.id.note_title);
        answersRecyclerView = (RecyclerView) itemRoot.findViewById(R.id.answers_recycle_view);
        // Turning off nested scrolling and enabling auto-measure let the inner list take its full
        // content height inside the outer scrolling list.
        answersRecyclerView.setNestedScrollingEnabled(false);
        adapter = new EvaluationAnswersAdapter();
        answersRecyclerView.setAdapter(adapter);
        answersRecyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext());
        manager.setAutoMeasureEnabled(true);
        answersRecyclerView.setLayoutManager(manager);
        addView(itemRoot);
    }

    // Retries on the next loop pass while the RecyclerView is still computing its layout
    protected void postItemChanged(Handler handler, RecyclerView recView, RecyclerView.Adapter adapter, int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // RecyclerView throws IllegalStateException if an adapter is notified while it is
                // computing a layout. Re-posting waits for a later pass instead.
                if (!recView.isComputingLayout()) {
                    adapter.notifyItemChanged(position);
                } else {
                    postItemChanged(handler, recView, adapter, position);
                }
            }
        });
    }

    /**
     * Listener and position are stored before bindViews, because the click handlers installed
     * there read them.
     */
    public void bind(EvaluationForm2 item, EvaluationItemListener listener, int position) {
        this.item = item;
        this.listener = listener;
        this.position = position;
        this.bindViews();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EvaluationAdapterItemView{" + super.toString() + "}");
        sb.append("form id");
        sb.append(item.getFormGuid());
        sb.append("form title");
        sb.append(item.getFormTitle());
        sb.append("evaluation id");
        sb.append(item.getEvaluationGuid());
        sb.append("question title");
        sb.append(item.getQuestionTitle());
        sb.append("---- start answers ------");
        for (CriteriaAnswer a : item.getAnswers()) {
            sb.append("\n");
            sb.append(a.toString());
        }
        sb.append("---- end answers ------");
        return sb.toString();
    }

    public EvaluationAdapterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvaluationAdapterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Callbacks to the owning list: the delete button passes the form guid, the note toggle passes
     * the item and its position, and a focus change passes the item.
     */
    public interface EvaluationItemListener {
        void onDeleteRequested(String formGuid);

        void onNoteToggled(EvaluationForm2 item, int adapterPosition);

        void onItemChanged(EvaluationForm2 item);
    }

    /**
     * Plain holder. The row view itself, an EvaluationAnswerItemView, is everything the adapter
     * needs.
     */
    class EvaluationItemViewHolder extends RecyclerView.ViewHolder {
        public EvaluationItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner class, so it can check the outer answersRecyclerView and hand the outer view to each
     * row as its AnswerListener.
     */
    class EvaluationAnswersAdapter extends RecyclerView.Adapter<EvaluationItemViewHolder> {
        private List<CriteriaAnswer> answers;

        @Override
        public int getItemCount() {
            // Before the first non-null setAnswers the list is null, and the adapter reports zero
            // rows.
            return this.answers == null ? 0 : this.answers.size();
        }

        /**
         * Searches by reference, not equals. It throws IllegalArgumentException when the answer is
         * absent, and NullPointerException if no list was ever set.
         */
        public int indexOfAnswer(CriteriaAnswer answer) {
            for (int i = 0; i < this.answers.size(); ++i) {
                CriteriaAnswer a = answers.get(i);
                if (a == answer) return i;
            }
            throw new IllegalArgumentException("item not found");
        }

        @Override
        public void onBindViewHolder(EvaluationItemViewHolder holder, int position) {
            // The row index is written into the answer before the view binds to it. The outer view
            // is passed as listener, so row events reach onAnswerChanged and onAnswerFocusChanged.
            CriteriaAnswer answer = answers.get(position);
            answer.setPosition(position);
            EvaluationAnswerItemView view = (EvaluationAnswerItemView) holder.itemView;
            view.bind(answer, EvaluationAdapterItemView.this);
        }

        @Override
        public EvaluationItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored, so every row is a new EvaluationAnswerItemView.
            EvaluationAnswerItemView view = new EvaluationAnswerItemView(getContext());
            return new EvaluationItemViewHolder(view);
        }

        public void setAnswers(List<CriteriaAnswer> answers) {
            if (answers == null) return;
            this.answers = answers;
            // While a layout is being computed, the list is swapped without any notification,
            // which avoids the IllegalStateException that notifying would throw.
            if (!answersRecyclerView.isComputingLayout()) {
                notifyDataSetChanged();
            }
        }
    }
}
