/*
 * Each test starts from the same seeded rows: a required form holding a required two-choice
 * question and an optional question whose second criterion takes a custom answer, with both
 * questions already linked to task-1 by evaluation rows. The first four tests build a new
 * EvaluationFormPresenter for each step on a same-thread scheduler. Each takes its choices from a
 * RecordingView, saves them with clearAnswers and checks what the repository or a later presenter
 * reads back. The last test drives the real screens instead, capturing each started intent and
 * waiting on the main looper between clicks, then reads the stored answers back with a fresh
 * presenter.
 */
package lt.telnolor.tasker.core.ui.evaluations.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.inject.usecase.EvaluationUseCase;
import app.logging.Logger;
import app.logging.NoOpLogger;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import lt.telnolor.tasker.client.ui.task_content.TaskContentActivity;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.evaluations.models.AllEvalWithAnswersJoin;
import lt.telnolor.tasker.core.evaluations.models.EvaluationCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectEntity;
import lt.telnolor.tasker.core.models.ObjectType;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.models.core.tabs.TabConfigurationEntity;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.evaluations.add.AddEvaluationActivity;
import lt.telnolor.tasker.core.ui.evaluations.form.model.CriteriaAnswerModel;
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * Answering an evaluation form on a task: EvaluationFormPresenter loads the form's questions and
 * criteria, the user's choices are saved and read back, through EvaluationRepositoryImpl and
 * EvaluationEntityStore on the app's content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFormAnswerTest {

    /**
     * Guids shared by the seeded rows and by the question and evaluation helpers, so every seeded
     * question belongs to FORM and every seeded evaluation to TASK.
     */
    private static final String TASK = "task-1";
    private static final String FORM = "form-1";

    /**
     * Keeps the DAOs and the presenter from needing a real logging backend.
     */
    private final Logger logger = new NoOpLogger();
    /**
     * Both modules are used as plain factories, not through a dependency graph, so each call below
     * builds a new DAO or repository over the same content provider.
     */
    private final DaoModule daos = new DaoModule();
    private final RepositoryModule repositories = new RepositoryModule();
    private Context context;
    /**
     * Handed to every DAO built in this class, on the same main looper that the UI test idles.
     */
    private Handler handler;
    private EvaluationRepository evaluations;

    @Before
    public void setUp() {
        // Registers the provider under this authority so both insert() and the DAOs reach it
        // through the content resolver; it must come before any insert in this method.
        Robolectric.setupContentProvider(T2TasksContentProvider.class, "lt.telnolor.tasker.demo.contentprovider");
        context = RuntimeEnvironment.getApplication();
        handler = new Handler(Looper.getMainLooper());
        // The repository the tests assert against, separate from the ones each presenter helper
        // call builds.
        evaluations = repositories.provideEvaluationRepository(daos.provideEvaluationEntityDao(logger, context, handler));

        EvaluationForm form = stamp(new EvaluationForm(), FORM);
        form.setTitle("Safety check");
        form.setRequired(true);
        form.setTaskTypeGuid("type-1");
        insert(form);
        // q-gas gets order 1 and q-parts order 2; the tests index view.questions by that order, 0
        // for the gas question and 1 for the parts question.
        insert(question("q-gas", "Gas leak found?", 0, 1L));
        insert(criteria("c-yes", "q-gas", "Yes", false));
        insert(criteria("c-no", "q-gas", "No", false));
        EvaluationQuestion parts = question("q-parts", "Parts replaced", 1, 2L);
        // Only q-parts is optional, which is why answering it alone still leaves one required
        // question open in the tab test.
        parts.setRequired(false);
        insert(parts);
        insert(criteria("c-valve", "q-parts", "Valve", false));
        // The only criterion flagged as a custom answer, so it is the only answer row that shows
        // its own text field on the form screen.
        insert(criteria("c-other", "q-parts", "Other", true));
        // These rows attach both questions to TASK, so the form counts as added to the task before
        // anything is answered.
        insert(evaluation("e-gas", "q-gas"));
        insert(evaluation("e-parts", "q-parts"));
    }

    @Test
    public void savingAgainReplacesTheEarlierChoice() {
        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);
        // Selecting on the model the view received is enough; clearAnswers then saves the current
        // selections.
        criteria(view.questions.get(0), "c-yes").setSelected(true);
        presenter.clearAnswers();

        // A new presenter and view reload from storage, so this step starts from what the first
        // save wrote.
        RecordingView second = new RecordingView();
        EvaluationFormPresenter again = presenter(second);
        again.loadForm(TASK, FORM, false, true);
        criteria(second.questions.get(0), "c-yes").setSelected(false);
        criteria(second.questions.get(0), "c-no").setSelected(true);
        again.clearAnswers();

        RecordingView third = new RecordingView();
        presenter(third).loadForm(TASK, FORM, false, true);
        assertFalse(criteria(third.questions.get(0), "c-yes").isSelected());
        assertTrue(criteria(third.questions.get(0), "c-no").isSelected());
        // After two saves on the same question the task's one form reports a single answer, so the
        // second save replaced the first instead of adding to it.
        assertEquals(1, evaluations.getEvaluationViewItems(TASK).blockingFirst().get(0).getEvaluationsAnswersCount());
    }

    @Test
    public void removedFormLeavesNoEvaluationOnTheTask() {
        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);
        criteria(view.questions.get(0), "c-yes").setSelected(true);
        presenter.clearAnswers();

        RecordingView removing = new RecordingView();
        EvaluationFormPresenter remover = presenter(removing);
        remover.loadForm(TASK, FORM, false, true);
        // Removal is expected to close the view, remove the form's evaluations and leave no view
        // item for the task.
        remover.deleteEvaluation();

        assertTrue(removing.closed);
        assertTrue(evaluations.findEvaluationsByGuids(TASK, FORM).blockingFirst().isEmpty());
        assertTrue(evaluations.getEvaluationViewItems(TASK).blockingFirst().isEmpty());
        RecordingView reopened = new RecordingView();
        presenter(reopened).loadForm(TASK, FORM, false, true);
        // With the form's evaluation rows gone, showQuestions is never called and the reopened
        // view keeps its null list.
        assertNull(reopened.questions);
    }

    /** Saving and removing the form's evaluations tell the observers of the task's evaluations (AllEvalWithAnswersJoin). */
    @Test
    public void savingAndRemovingTheFormRefreshTheTasksEvaluations() {
        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);
        AtomicInteger changes = new AtomicInteger();
        // Registered after loadForm so loading cannot count. The null handler makes onChange run
        // at once instead of being posted, so the counter is current right after each call
        // returns.
        context.getContentResolver().registerContentObserver(AllEvalWithAnswersJoin.URI, true, new ContentObserver(null) {
            @Override public void onChange(boolean selfChange) { changes.incrementAndGet(); }
        });

        criteria(view.questions.get(0), "c-yes").setSelected(true);
        presenter.clearAnswers();
        // Snapshot of the notifications caused by saving, so removal must add at least one more of
        // its own.
        int saved = changes.get();
        assertTrue("saving did not refresh", saved > 0);
        presenter.deleteEvaluation();
        assertTrue("removing did not refresh", changes.get() > saved);
    }

    @Test
    public void evaluationTabIsFilledOnlyOnceEveryRequiredQuestionIsAnswered() {
        // Before any answer exists the evaluation section is not filled, even though the form is
        // already attached to the task.
        assertFalse(evaluations.validateEvaluation(TASK, SectionKey.KEY_EVAL).blockingFirst().isFilled());

        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);
        // Index 1 is the optional parts question; answering only it must not fill the section.
        criteria(view.questions.get(1), "c-valve").setSelected(true);
        presenter.clearAnswers();
        assertFalse("optional answer alone", evaluations.validateEvaluation(TASK, SectionKey.KEY_EVAL).blockingFirst().isFilled());
        // One required question, the gas one, is still unanswered after the optional answer.
        assertEquals(1, evaluations.getEvaluationViewItems(TASK).blockingFirst().get(0).getEvaluationsRequireToAnswer());

        RecordingView second = new RecordingView();
        EvaluationFormPresenter again = presenter(second);
        again.loadForm(TASK, FORM, false, true);
        criteria(second.questions.get(0), "c-yes").setSelected(true);
        again.clearAnswers();
        assertTrue(evaluations.validateEvaluation(TASK, SectionKey.KEY_EVAL).blockingFirst().isFilled());
        // Both required counts drop to zero once the gas question is answered as well.
        assertEquals(0, evaluations.getEvaluationViewItems(TASK).blockingFirst().get(0).getEvaluationsRequireToAnswer());
    }

    /**
     * From the program's start: a logged-in user opens the task's card (TaskerApplication's component),
     * goes to the evaluations tab, adds the form (AddEvaluationActivity), answers it
     * (EvaluationsFormActivity) and the answers are stored for the task.
     */
    @Test
    public void onTheTaskCardTheUserAddsTheFormAndItsAnswersAreStored() throws Exception {
        // Unlike the other tests, this one seeds its own task t1. The evaluation rows from setUp
        // belong to task-1, so t1 starts with no form attached.
        Application app = RuntimeEnvironment.getApplication();
        StoredTaskCard.signIn(app);
        ClientEntity client = stamp(new ClientEntity(), "c1");
        client.setTitle("Acme Ltd");
        insert(client);
        ObjectEntity object = stamp(new ObjectEntity(), "o1");
        object.setTitle("Acme boiler room");
        object.setClientGuid("c1");
        object.setType(ObjectType.OBJECT);
        insert(object);
        TaskTypeEntity type = stamp(new TaskTypeEntity(), "type-1");
        type.setTitle("Maintenance");
        insert(type);
        // The task type's evaluation tab, as the first sync stores it (FirstDataDownloadJob's tab rows).
        TabConfigurationEntity tab = stamp(new TabConfigurationEntity(), "tab-eval");
        tab.setTabId(SectionKey.KEY_EVAL);
        tab.setStatus(TabConfigurationEntity.STATUS_NOT_REQUIRED);
        tab.setTaskTypeGuid("type-1");
        insert(tab);
        TaskEntity task = stamp(new TaskEntity(), "t1");
        task.setUserGuid("u1");
        task.setClientGuid("c1");
        task.setObjectGuid("o1");
        task.setTaskTypeGuid("type-1");
        task.setCode("T-1");
        task.setTitle("Boiler check");
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setDataCreated();
        insert(task);

        // As Navigator.openTaskContent builds it.
        TaskContentActivity card = Robolectric.buildActivity(TaskContentActivity.class,
                new Intent(app, TaskContentActivity.class).putExtra("TASK_GUID", "t1")).setup().get();
        TabLayout tabs = card.findViewById(R.id.tabs);
        String questionnaire = app.getString(R.string.act_questionnaire);
        // Tabs come from the stored tab rows and show up later, so the test waits before looking
        // up the index.
        StoredTaskCard.waitFor(card, "the evaluations tab", () -> tabIndex(tabs, questionnaire) >= 0);
        int index = tabIndex(tabs, questionnaire);
        tabs.getTabAt(index).select();
        String addExplained = app.getString(R.string.lbl_tab_page_add_button_explanation);
        // The page must be bound and showing the empty state's add explanation, which shows t1 has
        // no evaluation yet.
        StoredTaskCard.waitFor(card, "the evaluations page", () -> page(card, index) != null
                && addExplained.contentEquals(((TextView) page(card, index).findViewById(R.id.emptySubText)).getText()));
        View addButton = page(card, index).findViewById(R.id.addButton);
        assertEquals(View.VISIBLE, addButton.getVisibility());
        assertEquals(app.getString(R.string.act_add_evaluation), String.valueOf(((TextView) addButton).getText()));
        assertTrue(addButton.isEnabled());
        addButton.performClick();

        // Robolectric does not launch the started screen itself, so started() captures its intent
        // and the activity is built from it.
        AddEvaluationActivity add = Robolectric.buildActivity(AddEvaluationActivity.class,
                started(app, AddEvaluationActivity.class)).setup().get();
        StoredTaskCard.waitFor(add, "the form list", () -> row(add.findViewById(R.id.recyclerView), "Safety check") != null);
        row(add.findViewById(R.id.recyclerView), "Safety check").performClick();
        // Picking the form closes the add screen, which shows the choice was accepted.
        StoredTaskCard.waitFor(add, "the add screen to close", add::isFinishing);

        // The count text for zero of two questions answered, which the tab row shows once the form
        // is attached without answers.
        String none = app.getString(R.string.lbl_questions_count_of, 0, 2);
        StoredTaskCard.waitFor(card, "the added form on the tab", () -> row(page(card, index).findViewById(R.id.recyclerView), none) != null);
        row(page(card, index).findViewById(R.id.recyclerView), "Safety check").performClick();

        EvaluationsFormActivity form = Robolectric.buildActivity(EvaluationsFormActivity.class,
                started(app, EvaluationsFormActivity.class)).setup().get();
        RecyclerView questions = form.findViewById(R.id.recyclerView);
        // Waiting for the second question's row means both question rows are attached before they
        // are inspected.
        StoredTaskCard.waitFor(form, "the questions", () -> row(questions, "Parts replaced") != null);
        View gas = row(questions, "Gas leak found?");
        // Each question reads in order: its number and text, its answers (each label beside its button), its note.
        assertTrue(gas.findViewById(R.id.textQuestionNumber).getTop() < gas.findViewById(R.id.textQuestion).getTop());
        assertTrue(gas.findViewById(R.id.textQuestion).getTop() < gas.findViewById(R.id.recyclerViewAnswers).getTop());
        assertTrue(gas.findViewById(R.id.recyclerViewAnswers).getTop() < gas.findViewById(R.id.editContainer).getTop());
        View yes = row(gas.findViewById(R.id.recyclerViewAnswers), "Yes");
        // The answer label starts at or after the radio button's right edge, so it sits beside the
        // button.
        assertTrue(yes.findViewById(R.id.textAnswer).getLeft() >= yes.findViewById(R.id.radioButton).getRight());
        // The note and the custom answer are typed in their input layouts, which show the hints.
        TextInputLayout note = gas.findViewById(R.id.editContainer);
        assertEquals(gas.findViewById(R.id.editNote), note.getEditText());
        assertEquals(app.getString(R.string.hnt_note), String.valueOf(note.getHint()));
        RecyclerView parts = row(questions, "Parts replaced").findViewById(R.id.recyclerViewAnswers);
        // custom stays null unless some answer row shows its input layout; only c-other is seeded
        // as a custom answer, and its title serves as the hint.
        TextInputLayout custom = null;
        for (int i = 0; i < parts.getChildCount(); i++) {
            View field = parts.getChildAt(i).findViewById(R.id.customAnswerInputLayout);
            if (field.getVisibility() == View.VISIBLE) custom = (TextInputLayout) field;
        }
        assertEquals("Other", String.valueOf(custom.getHint()));
        assertEquals(custom.findViewById(R.id.editCustomAnswer), custom.getEditText());
        // Answers the gas question with No, writes a note, then picks Valve on the parts question,
        // so both questions count as answered.
        row(gas.findViewById(R.id.recyclerViewAnswers), "No").performClick();
        ((TextView) gas.findViewById(R.id.editNote)).setText("Smell near the boiler");
        row(row(questions, "Parts replaced").findViewById(R.id.recyclerViewAnswers), "Valve").performClick();
        String answered = app.getString(R.string.lbl_questions_count_of, 2, 2);
        // The form's header reuses the count text; two of two must show before saving.
        StoredTaskCard.waitFor(form, "the answer count", () -> answered.contentEquals(((TextView) form.findViewById(R.id.textQuestionNumber)).getText()));
        form.findViewById(R.id.saveButton).performClick();
        StoredTaskCard.waitFor(form, "the form to close", form::isFinishing);

        // The tab row shows the same two-of-two count after the form closes, so the save reached
        // the card.
        StoredTaskCard.waitFor(card, "the answered form on the tab", () -> row(page(card, index).findViewById(R.id.recyclerView), answered) != null);
        RecordingView stored = new RecordingView();
        // Reads back straight from the provider with a presenter built here, checking both the
        // choices and the typed note.
        presenter(stored).loadForm("t1", FORM, false, true);
        assertTrue(criteria(stored.questions.get(0), "c-no").isSelected());
        assertFalse(criteria(stored.questions.get(0), "c-yes").isSelected());
        assertEquals("Smell near the boiler", stored.questions.get(0).getNote());
        assertTrue(criteria(stored.questions.get(1), "c-valve").isSelected());
        assertFalse(criteria(stored.questions.get(1), "c-other").isSelected());
    }

    /**
     * Matches the tab's text exactly and returns -1 when no tab carries the title yet, which is
     * what the wait above polls on.
     */
    private static int tabIndex(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) return i;
        }
        return -1;
    }

    /** The card's page at a tab position (ViewPager2 keeps every page, offscreenPageLimit = tab count). */
    private static View page(Activity card, int position) {
        // ViewPager2's first child is its internal RecyclerView. A page that is not bound yet
        // gives no view holder, and the method then returns null.
        RecyclerView pages = (RecyclerView) ((ViewPager2) card.findViewById(R.id.viewPager)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The row of a list that shows the text, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        // A hidden view hides its whole subtree, so text inside it never counts as shown.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static Intent started(Application app, Class<? extends Activity> screen) throws InterruptedException {
        // Polls up to 200 times with a 20 ms pause, about four seconds. Each round idles the main
        // looper so posted work can run, then drains the started intents and drops any for other
        // screens.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    private EvaluationFormPresenter presenter(RecordingView view) {
        // The use case gets the evaluation, evaluation note, note and image repositories. Each
        // built here gets new DAOs, and the image DAO is built twice, once for the note repository
        // and once for the image repository.
        EvaluationUseCase delete = new EvaluationUseCase(evaluations,
                repositories.provideEvaluationNoteRepository(daos.provideEvaluationNoteDao(logger, context, handler)),
                repositories.provideNoteRepository(daos.provideNoteRepository(logger, context, handler,
                        daos.provideImageDao(logger, context, handler))),
                repositories.provideImageRepository(daos.provideImageDao(logger, context, handler)));
        // Every presenter shares the test's evaluations repository, so its saves are visible to
        // the asserts and to later presenters.
        EvaluationFormPresenter presenter = new EvaluationFormPresenter(logger, SAME_THREAD, evaluations, delete);
        presenter.setView(view);
        return presenter;
    }

    /**
     * Fails the test with the question's title instead of returning null when the guid is not
     * among its criteria.
     */
    private static CriteriaAnswerModel criteria(QuestionEvaluationModel question, String guid) {
        for (CriteriaAnswerModel criteria : question.getCriteriaAnswers()) {
            if (criteria.getCriteriaGuid().equals(guid)) {
                return criteria;
            }
        }
        throw new AssertionError("no criteria " + guid + " on " + question.getTitle());
    }

    /**
     * Fills in the common entity columns with the current time, marked as not deleted, so every
     * seeded row looks like a live stored one.
     */
    private static <T extends BaseDbEntity> T stamp(T entity, String guid) {
        entity.setGuid(guid);
        entity.setCreated(OffsetDateTime.now());
        entity.setUpdated(OffsetDateTime.now());
        entity.setDeleted(false);
        return entity;
    }

    /**
     * Questions default to required and to FORM; callers change required afterwards where needed.
     */
    private static EvaluationQuestion question(String guid, String title, int type, long order) {
        EvaluationQuestion question = stamp(new EvaluationQuestion(), guid);
        question.setTitle(title);
        question.setType(type);
        question.setRequired(true);
        question.setOrderId(order);
        question.setEvaluationFormGuid(FORM);
        return question;
    }

    private static EvaluationCriteria criteria(String guid, String question, String title, boolean custom) {
        EvaluationCriteria criteria = stamp(new EvaluationCriteria(), guid);
        criteria.setTitle(title);
        criteria.setEvaluationQuestionGuid(question);
        criteria.setCustomAnswer(custom);
        return criteria;
    }

    private static EvaluationEntity evaluation(String guid, String question) {
        EvaluationEntity evaluation = stamp(new EvaluationEntity(), guid);
        evaluation.setTaskGuid(TASK);
        evaluation.setEvaluationQuestionGuid(question);
        evaluation.setDataCreated();
        return evaluation;
    }

    /**
     * The entity's class picks the provider URI and getDbValues supplies the columns, so any
     * BaseDbEntity can be seeded this way.
     */
    private void insert(BaseDbEntity entity) {
        ContentResolver resolver = context.getContentResolver();
        resolver.insert(ProviderSchema.getContentUri(entity.getClass()), entity.getDbValues());
    }

    /**
     * Trampoline runs each scheduled task on the calling thread and applySchedulers passes the
     * stream through unchanged, so presenter work completes before its call returns.
     */
    static final SchedulerProvider SAME_THREAD = new SchedulerProvider() {
        @NonNull @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @NonNull @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
        @NonNull @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
    };

    /**
     * Keeps only the last question list shown and whether close was called; the other view calls
     * are ignored, and edit mode is always reported off.
     */
    static class RecordingView implements EvaluationFormView {
        List<QuestionEvaluationModel> questions;
        boolean closed;

        @Override public void setTitle(@NonNull String name) { }
        @Override public void setRequiredIndicator(boolean required) { }
        @Override public void showProgress(boolean show) { }
        @Override public void showQuestions(@NonNull List<QuestionEvaluationModel> questions) { this.questions = questions; }
        @Override public void setAutoSelected(boolean autoSelected) { }
        @Override public void showAnswerCount(int answered, int total) { }
        @Override public void close() { closed = true; }
        @Override public boolean isInEditMode() { return false; }
    }
}
