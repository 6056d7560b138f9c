package lt.telnolor.tasker.core.ui.evaluations.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.threeten.bp.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;

import app.inject.usecase.EvaluationUseCase;
import app.logging.Logger;
import app.logging.NoOpLogger;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import lt.telnolor.tasker.core.SectionKey;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.evaluations.models.EvaluationCriteria;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.evaluations.models.EvaluationForm;
import lt.telnolor.tasker.core.evaluations.models.EvaluationQuestion;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.repository.EvaluationRepository;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.ui.evaluations.form.model.CriteriaAnswerModel;
import lt.telnolor.tasker.core.ui.evaluations.form.model.QuestionEvaluationModel;
import lt.telnolor.tasker.core.ui.j.a.service.EvaluationsFormsViewModel;

/**
 * Answering an evaluation form on a task: EvaluationFormPresenter loads the form's questions and
 * criteria, the user's choices are saved and read back, through EvaluationRepositoryImpl and
 * EvaluationEntityStore on the app's content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFormAnswerTest {

    private static final String TASK = "task-1";
    private static final String FORM = "form-1";

    private final Logger logger = new NoOpLogger();
    private final DaoModule daos = new DaoModule();
    private final RepositoryModule repositories = new RepositoryModule();
    private Context context;
    private Handler handler;
    private EvaluationRepository evaluations;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(T2TasksContentProvider.class, "lt.telnolor.tasker.demo.contentprovider");
        context = RuntimeEnvironment.getApplication();
        handler = new Handler(Looper.getMainLooper());
        evaluations = repositories.provideEvaluationRepository(daos.provideEvaluationEntityDao(logger, context, handler));

        EvaluationForm form = stamp(new EvaluationForm(), FORM);
        form.setTitle("Safety check");
        form.setRequired(true);
        form.setTaskTypeGuid("type-1");
        insert(form);
        insert(question("q-gas", "Gas leak found?", 0, 1L));
        insert(criteria("c-yes", "q-gas", "Yes", false));
        insert(criteria("c-no", "q-gas", "No", false));
        EvaluationQuestion parts = question("q-parts", "Parts replaced", 1, 2L);
        parts.setRequired(false);
        insert(parts);
        insert(criteria("c-valve", "q-parts", "Valve", false));
        insert(criteria("c-other", "q-parts", "Other", true));
        insert(evaluation("e-gas", "q-gas"));
        insert(evaluation("e-parts", "q-parts"));
    }

    @Test
    public void answeredFormIsSavedAndReadBack() {
        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);

        assertEquals("Safety check", view.title);
        List<QuestionEvaluationModel> questions = view.questions;
        assertEquals(2, questions.size());
        assertEquals("Gas leak found?", questions.get(0).getTitle());
        assertEquals(1, questions.get(0).getNumber());
        assertFalse(questions.get(0).isMultiSelect());
        assertTrue(questions.get(1).isMultiSelect());
        for (QuestionEvaluationModel question : questions) {
            for (CriteriaAnswerModel criteria : question.getCriteriaAnswers()) {
                assertFalse(criteria.isSelected());
            }
        }

        criteria(questions.get(0), "c-no").setSelected(true);
        presenter.applyCustomAnswer("Smell near the boiler", questions.get(0));
        criteria(questions.get(1), "c-valve").setSelected(true);
        CriteriaAnswerModel other = criteria(questions.get(1), "c-other");
        other.setSelected(true);
        other.setCustomAnswer("Pressure gauge");
        presenter.clearAnswers();
        assertTrue("the form closes after saving", view.closed);

        RecordingView reopened = new RecordingView();
        presenter(reopened).loadForm(TASK, FORM, false, true);
        List<QuestionEvaluationModel> saved = reopened.questions;
        assertEquals("Smell near the boiler", saved.get(0).getNote());
        assertTrue(criteria(saved.get(0), "c-no").isSelected());
        assertFalse(criteria(saved.get(0), "c-yes").isSelected());
        assertTrue(criteria(saved.get(1), "c-valve").isSelected());
        assertTrue(criteria(saved.get(1), "c-other").isSelected());
        assertEquals("Pressure gauge", criteria(saved.get(1), "c-other").getCustomAnswer());

        List<EvaluationsFormsViewModel> tab = evaluations.getEvaluationViewItems(TASK).blockingFirst();
        assertEquals(1, tab.size());
        assertEquals(2, tab.get(0).getEvaluationsCount());
        assertEquals(2, tab.get(0).getEvaluationsAnswersCount());
    }

    @Test
    public void savingAgainReplacesTheEarlierChoice() {
        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);
        criteria(view.questions.get(0), "c-yes").setSelected(true);
        presenter.clearAnswers();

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
        remover.deleteEvaluation();

        assertTrue(removing.closed);
        assertTrue(evaluations.findEvaluationsByGuids(TASK, FORM).blockingFirst().isEmpty());
        assertTrue(evaluations.getEvaluationViewItems(TASK).blockingFirst().isEmpty());
        RecordingView reopened = new RecordingView();
        presenter(reopened).loadForm(TASK, FORM, false, true);
        assertNull(reopened.questions);
    }

    @Test
    public void evaluationTabIsFilledOnlyOnceEveryRequiredQuestionIsAnswered() {
        assertFalse(evaluations.validateEvaluation(TASK, SectionKey.KEY_EVAL).blockingFirst().isFilled());

        RecordingView view = new RecordingView();
        EvaluationFormPresenter presenter = presenter(view);
        presenter.loadForm(TASK, FORM, false, true);
        criteria(view.questions.get(1), "c-valve").setSelected(true);
        presenter.clearAnswers();
        assertFalse("optional answer alone", evaluations.validateEvaluation(TASK, SectionKey.KEY_EVAL).blockingFirst().isFilled());
        assertEquals(1, evaluations.getEvaluationViewItems(TASK).blockingFirst().get(0).getEvaluationsRequireToAnswer());

        RecordingView second = new RecordingView();
        EvaluationFormPresenter again = presenter(second);
        again.loadForm(TASK, FORM, false, true);
        criteria(second.questions.get(0), "c-yes").setSelected(true);
        again.clearAnswers();
        assertTrue(evaluations.validateEvaluation(TASK, SectionKey.KEY_EVAL).blockingFirst().isFilled());
        assertEquals(0, evaluations.getEvaluationViewItems(TASK).blockingFirst().get(0).getEvaluationsRequireToAnswer());
    }

    private EvaluationFormPresenter presenter(RecordingView view) {
        EvaluationUseCase delete = new EvaluationUseCase(evaluations,
                repositories.provideEvaluationNoteRepository(daos.provideEvaluationNoteDao(logger, context, handler)),
                repositories.provideNoteRepository(daos.provideNoteRepository(logger, context, handler,
                        daos.provideImageDao(logger, context, handler))),
                repositories.provideImageRepository(daos.provideImageDao(logger, context, handler)));
        EvaluationFormPresenter presenter = new EvaluationFormPresenter(logger, SAME_THREAD, evaluations, delete);
        presenter.setView(view);
        return presenter;
    }

    private static CriteriaAnswerModel criteria(QuestionEvaluationModel question, String guid) {
        for (CriteriaAnswerModel criteria : question.getCriteriaAnswers()) {
            if (criteria.getCriteriaGuid().equals(guid)) {
                return criteria;
            }
        }
        throw new AssertionError("no criteria " + guid + " on " + question.getTitle());
    }

    private static <T extends BaseDbEntity> T stamp(T entity, String guid) {
        entity.setGuid(guid);
        entity.setCreated(OffsetDateTime.now());
        entity.setUpdated(OffsetDateTime.now());
        entity.setDeleted(false);
        return entity;
    }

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

    private void insert(BaseDbEntity entity) {
        ContentResolver resolver = context.getContentResolver();
        resolver.insert(ProviderSchema.getContentUri(entity.getClass()), entity.getDbValues());
    }

    static final SchedulerProvider SAME_THREAD = new SchedulerProvider() {
        @NonNull @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @NonNull @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
        @NonNull @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
    };

    static class RecordingView implements EvaluationFormView {
        String title;
        List<QuestionEvaluationModel> questions;
        boolean closed;

        @Override public void setTitle(@NonNull String name) { title = name; }
        @Override public void setRequiredIndicator(boolean required) { }
        @Override public void showProgress(boolean show) { }
        @Override public void showQuestions(@NonNull List<QuestionEvaluationModel> questions) { this.questions = questions; }
        @Override public void setAutoSelected(boolean autoSelected) { }
        @Override public void showAnswerCount(int answered, int total) { }
        @Override public void close() { closed = true; }
        @Override public boolean isInEditMode() { return false; }
    }
}
