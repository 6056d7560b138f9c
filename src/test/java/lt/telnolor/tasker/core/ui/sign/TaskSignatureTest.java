/*
 * Exercises task signing over real data-access objects and repositories, built by hand from
 * DaoModule and RepositoryModule on the app's registered content provider. setUp registers the
 * provider, adds a device account and writes a task type, a client and an in-progress task; every
 * test then works on that one task. Two tests drive TaskSignPresenter directly through a recording
 * view whose subjects the test pushes values into. The third drives the real sign screen and
 * signature pad activities and hands the pad's result back by hand. The SAME_THREAD scheduler
 * provider runs Rx work on the calling thread, so presenter tests can read the database right
 * after pushing a value.
 */
package lt.telnolor.tasker.core.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.threeten.bp.OffsetDateTime;

import java.io.File;
import java.util.List;

import app.logging.Logger;
import app.logging.NoOpLogger;
import app.material.repository.MaterialSyncRepository;
import app.sync.events.SyncEventBus;
import app.tasker.inject.domain.usecase.TaskUseCase;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import lt.telnolor.signaturepad.SignatureContainer;
import lt.telnolor.signaturepad.SignaturePad;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.android.internet.InternetChecker;
import lt.telnolor.tasker.core.application.MemoryStore;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di.module.RepositoryModule;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.fields.Agreement;
import lt.telnolor.tasker.core.fields.QualityType;
import lt.telnolor.tasker.core.geo.ContextStringProvider;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskTypeEntity;
import lt.telnolor.tasker.core.repository.TaskStatusDao;
import lt.telnolor.tasker.core.scheduling.SchedulerProvider;
import lt.telnolor.tasker.core.storage.files.BitmapFileSaver;
import lt.telnolor.tasker.core.storage.files.StoredFile;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.ui.commons.model2.EmailViewModel;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;
import lt.telnolor.tasker.core.ui.signature.SignatureQualityType;
import lt.telnolor.tasker.core.ui.signature.SignatureResult;
import lt.telnolor.tasker.core.usecase.EntitySyncPublisher;
import lt.telnolor.tasker.core.usecase.TaskStatusRecorder;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import n.a.signature.SignatureType;
import n.a.signature.validation.ValidationSettingsAdapter;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.tasker.testing.StoredTaskCard;

/**
 * A signature drawn on the pad is saved as a PNG in the app's storage and the task is completed
 * with it: SignaturePad, BitmapFileSaver, TaskSignPresenter and TaskUseCase over the real DAOs on
 * the app's content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskSignatureTest {

    /**
     * Guid of the single task every test signs; presenter calls and repository reads both use it.
     */
    private static final String TASK = "task-1";

    private final Logger logger = new NoOpLogger();
    /**
     * Wraps the no-op logger for the collaborators that take a DelegatingLogger.
     */
    private final DelegatingLogger delegating = new DelegatingLogger(logger);
    /**
     * The module factories are called directly rather than through a component, so each call
     * builds a fresh DAO over the same provider.
     */
    private final DaoModule daos = new DaoModule();
    private final RepositoryModule repositories = new RepositoryModule();
    Context context;
    private Handler handler;
    Storage storage;
    /**
     * Task repository shared with the presenter under test, so assertions read the same rows it
     * writes.
     */
    MaterialSyncRepository tasks;
    /**
     * Status history the recorder writes to; tests read it to see whether a status change was
     * recorded.
     */
    private TaskStatusDao statusHistory;

    @Before
    public void setUp() {
        // Registers the provider under the demo app's authority, so every DAO's content resolver
        // calls reach this provider instance.
        Robolectric.setupContentProvider(T2TasksContentProvider.class, "lt.telnolor.tasker.demo.contentprovider");
        context = RuntimeEnvironment.getApplication();
        handler = new Handler(Looper.getMainLooper());
        // Storage over the app context decides where signature files go; the full-flow test
        // expects the PNG directly in its directory.
        storage = new Storage(context);
        // The material sync repository is the one that inserts and reads TaskEntity rows here,
        // with same-thread schedulers.
        tasks = repositories.provideMaterialSyncRepository(daos.provideMaterialBase(logger, context, handler), SAME_THREAD);
        statusHistory = repositories.provideTaskStatusRepository(daos.provideTaskStatusDao(logger, context, handler));

        AccountManager accounts = AccountManager.get(context);
        // Gives the app a device account whose guid and username user data hold user-1, the same
        // value the task's user guid gets below.
        Account account = new Account("worker@example.com", "lt.telnolor.tasker.demo.account");
        accounts.addAccountExplicitly(account, "secret", null);
        accounts.setUserData(account, "guid", "user-1");
        accounts.setUserData(account, "TASKER_USERNAME", "user-1");

        TaskTypeEntity type = new TaskTypeEntity();
        type.setGuid("type-1");
        type.setTitle("Maintenance");
        // The type asks for a client name and a quality rating but not a client email. Its agree
        // and disagree terms are the texts the sign screen later shows.
        type.setRequireClientName(true);
        type.setRequireClientEmail(false);
        type.setRequireQuality(true);
        type.setTermsAgree("Work accepted");
        type.setTermsDisagree("Work not accepted");
        type.setCreated(OffsetDateTime.now());
        type.setUpdated(OffsetDateTime.now());
        // blockingFirst waits for the insert, so the row exists before any test runs; the client
        // and task inserts below do the same.
        repositories.provideTaskTypeRepository(daos.provideTaskTypeDao(logger, context, handler)).insert(type).blockingFirst();

        ClientEntity client = new ClientEntity();
        client.setGuid("client-1");
        client.setTitle("UAB Katilai");
        client.setEmail("office@katilai.example");
        client.setCreated(OffsetDateTime.now());
        client.setUpdated(OffsetDateTime.now());
        repositories.provideClientRepository(daos.provideClientRepository(logger, context, handler)).insert(client).blockingFirst();

        TaskEntity task = new TaskEntity();
        task.setGuid(TASK);
        task.setTitle("Boiler check");
        task.setTaskTypeGuid("type-1");
        task.setClientGuid("client-1");
        task.setObjectGuid("object-1");
        task.setUserGuid("user-1");
        // The task starts in progress; each test checks whether signing moved it on.
        task.setStatus(TaskStatus.IN_PROGRESS);
        task.setCreated(OffsetDateTime.now());
        task.setUpdated(OffsetDateTime.now());
        task.setDataCreated();
        tasks.insert(task).blockingFirst();
    }

    @Test
    public void remarkMarksTheTaskDoneWithNotes() throws Exception {
        // The signature file is made outside any activity: a pad drawn off-screen has its
        // transparent bitmap saved by BitmapFileSaver into storage under the name sig-2.
        StoredFile signature = new BitmapFileSaver(storage).save(drawnPad().getTransparentSignatureBitmap(), "sig-2");
        RecordingSignView view = new RecordingSignView();
        TaskSignPresenter presenter = presenter();
        presenter.setView(view);
        presenter.loadForm(null, TASK);

        // A PublishSubject delivers only to subscribers present when a value is pushed, so values
        // are pushed after setView and loadForm. The clientName subject is what the view returns
        // from observeSignatureTitle.
        view.clientName.onNext("Jonas Jonaitis");
        view.agreement.onNext(Agreement.NO);
        view.remark.onNext("Radiator still cold");
        // The signature result with BAD quality is pushed last. With trampoline schedulers its
        // handling runs inside this onNext call, so the row is read at once.
        view.signatures.onNext(new SignatureResult(signature, QualityType.BAD));

        TaskEntity signed = tasks.getByGuid(TASK).blockingFirst();
        assertEquals(TaskStatus.DONE_WITH_NOTES, signed.getStatus());
        assertEquals("Radiator still cold", signed.getClientNote());
        assertEquals(Agreement.NO, signed.getAgreement());
    }

    @Test
    public void closedPadWithoutSignatureLeavesTheTaskOpen() {
        RecordingSignView view = new RecordingSignView();
        TaskSignPresenter presenter = presenter();
        presenter.setView(view);
        presenter.loadForm(null, TASK);

        // A result with no file and UNKNOWN quality stands for the pad being closed without
        // signing.
        view.signatures.onNext(new SignatureResult(null, QualityType.UNKNOWN));

        // The presenter only dismisses: there is no navigation, the task stays in progress, no
        // signature path is set and no status history entry is written.
        assertTrue(view.dismissed);
        assertFalse(view.navigatedNext);
        TaskEntity task = tasks.getByGuid(TASK).blockingFirst();
        assertEquals(TaskStatus.IN_PROGRESS, task.getStatus());
        assertNull(task.get_signatureFile());
        assertTrue(statusHistory.getAllItems(false).blockingFirst().isEmpty());
    }

    /**
     * From the program's start (TaskerApplication's component): the worker fills the task's sign
     * screen (SignActivity, as Navigator.openSign opens it), the client draws on the signature pad
     * (SignatureActivity) and confirms; the signature is saved as a file and stored on the task row.
     */
    @Test
    public void signatureDrawnOnThePadIsStoredForTheTask() throws Exception {
        SignActivity sign = Robolectric.buildActivity(SignActivity.class,
                new Intent(context, SignActivity.class).putExtra("TASK_GUID", TASK)).setup().get();
        // The agree radio button's tag carrying the task type's agree text shows the form has
        // loaded the task before any typing.
        StoredTaskCard.waitFor(sign, "the task's terms", () -> "Work accepted".equals(sign.getRadioButtonAgree().getTag()));
        // Typing goes to the focused field (the form takes text changes of the focused field only).
        sign.getNameSurnameEditText().requestFocus();
        sign.getNameSurnameEditText().setText("Jonas Jonaitis");
        // Each field is confirmed in the presenter's form state before focus moves on, since only
        // the focused field's changes are taken.
        StoredTaskCard.waitFor(sign, "the client's name taken", () -> "Jonas Jonaitis".equals(sign.presenter.getFormState().getClientName()));
        sign.getEmailEditText().requestFocus();
        sign.getEmailEditText().setText("jonas@katilai.example");
        StoredTaskCard.waitFor(sign, "the client's email taken", () -> "jonas@katilai.example".equals(sign.presenter.getFormState().getClientEmail()));
        sign.getRadioButtonAgree().performClick();
        // The click on agree is confirmed by the agreement text view showing the same terms text.
        StoredTaskCard.waitFor(sign, "the agreement text", () -> "Work accepted".contentEquals(sign.getAgreementTextView().getText()));
        sign.getSignButton().performClick();
        ShadowActivity.IntentForResult padRequest = null;
        // The sign button opens the pad for a result only after asynchronous work. This polls up
        // to 200 times, idling the looper and sleeping 20 ms between misses, about four seconds at
        // most.
        for (int i = 0; i < 200 && padRequest == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            padRequest = shadowOf(sign).getNextStartedActivityForResult();
            if (padRequest == null) Thread.sleep(20);
        }
        assertTrue("the signature pad opens", padRequest != null);
        assertEquals(SignatureActivity.class.getName(), padRequest.intent.getComponent().getClassName());

        // The pad activity is built from the requested intent, so it receives whatever extras the
        // sign screen set.
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class, padRequest.intent).setup().get();
        StoredTaskCard.waitFor(pad, "the pad", () -> true);
        SignaturePad signaturePad = ((SignatureContainer) pad.findViewById(R.id.signature_container)).getSignaturePad();
        // A stroke needs a laid-out pad, because the touch coordinates in strokeAcross are
        // fractions of its width and height.
        assertTrue(signaturePad.getWidth() > 0 && signaturePad.getHeight() > 0);
        strokeAcross(signaturePad);
        assertFalse(signaturePad.isEmpty());
        BottomNavigationView actions = pad.findViewById(R.id.bottomNavigationView);
        // The confirm action is found inside the pad screen's bottom navigation view.
        actions.findViewById(R.id.confirmButton).performClick();
        StoredTaskCard.waitFor(pad, "the pad to close with the signature", pad::isFinishing);
        // The pad finishes with RESULT_OK; its code and data intent are what the sign screen
        // receives next.
        assertEquals(Activity.RESULT_OK, shadowOf(pad).getResultCode());

        // Robolectric does not route results between activities built separately, so the pad's
        // code and data are handed to the sign screen as its onActivityResult would get them.
        shadowOf(sign).receiveResult(padRequest.intent, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        // Storing is asynchronous, so the wait lasts until both the signature path on the row and
        // a status history entry appear.
        StoredTaskCard.waitFor(sign, "the signed task and its status", () -> tasks.getByGuid(TASK).blockingFirst().get_signatureFile() != null
                && !statusHistory.getAllItems(false).blockingFirst().isEmpty());
        TaskEntity signed = tasks.getByGuid(TASK).blockingFirst();
        File file = new File(signed.get_signatureFile());
        assertTrue(file.isFile() && file.length() > 0);
        // The file must sit directly in Storage's directory, not in a subfolder.
        assertEquals(storage.getDirectory(), file.getParentFile());
        assertEquals(SignatureType.SIGNATURE_PNG, signed.getSignatureType());
        assertEquals(TaskStatus.DONE, signed.getStatus());
        assertEquals("Jonas Jonaitis", signed.getClientName());
        assertEquals("jonas@katilai.example", signed.getClientEmail());
        assertEquals(Agreement.YES, signed.getAgreement());
        // The first history entry holds the DONE status the task moved to.
        assertEquals(TaskStatus.DONE, statusHistory.getAllItems(false).blockingFirst().get(0).getStatus());
    }

    /** A stroke from left to right across the pad as laid out on the screen. */
    private static void strokeAcross(SignaturePad pad) {
        // Coordinates are fractions of the pad's laid-out size. The stroke goes down at 10 % of
        // the width and half the height, then makes ten moves, each 7 % further right and 5 ms
        // later, alternating between 60 % and 40 % of the height, so the tenth lands at 80 %. It
        // goes up at 90 % of the width after 60 ms.
        float w = pad.getWidth(), h = pad.getHeight();
        long start = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.5f, 0));
        for (int i = 1; i <= 10; i++) {
            SystemClock.sleep(5);
            pad.onTouchEvent(MotionEvent.obtain(start, start + i * 5, MotionEvent.ACTION_MOVE, w * (0.1f + i * 0.07f), h * (0.4f + (i % 2) * 0.2f), 0));
        }
        pad.onTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, w * 0.9f, h * 0.5f, 0));
    }

    /**
     * Builds the presenter and its collaborators by hand. The session, settings, validation
     * adapter, status recorder, sync publisher, use case and interactor share the tasks and
     * statusHistory repositories held by the test, and all run on SAME_THREAD.
     */
    TaskSignPresenter presenter() {
        // The session gets only the context and loggers; its other five arguments are null here.
        AccountSession session = new AccountSession(context, delegating, logger, null, null, null, null, null);
        SettingsSingleton settings = new SettingsSingleton(context, logger, session, new ObjectMapper());
        ValidationSettingsAdapter configuration = new ValidationSettingsAdapter(settings);
        TaskStatusRecorder statusRecorder = new TaskStatusRecorder(delegating, statusHistory,
                repositories.provideCoordinatesRepository(daos.provideCoordinatesRepository(logger, context, handler)),
                repositories.provideUserTaskTimeRepository(daos.provideUserTaskTimeRepository(logger, context, handler)),
                repositories.provideTaskMateRepository(daos.provideMateRepository(logger, context, handler)));
        // Uploads are published over a fresh event bus built for this presenter.
        EntitySyncPublisher sync = new EntitySyncPublisher(delegating, logger, new TaskerDeletableUploadTranslator(),
                storage, new SyncEventBus(logger));
        TaskUseCase useCase = new TaskUseCase(SAME_THREAD, session,
                repositories.provideUserRepository(daos.provideUserDao(logger, context, handler)),
                repositories.provideTaskTypeRepository(daos.provideTaskTypeDao(logger, context, handler)),
                repositories.provideClientRepository(daos.provideClientRepository(logger, context, handler)),
                repositories.provideObjectRepository(daos.provideObjectDao(logger, context, handler)),
                tasks,
                repositories.provideWorkRepository(daos.provideWorkDao(logger, context, handler)),
                repositories.provideEvaluationRepository(daos.provideEvaluationEntityDao(logger, context, handler)),
                repositories.provideTaskMaterialRepository(daos.provideMaterialRepository(logger, context, handler)),
                repositories.provideRouteHistoryRepository(daos.provideRouteHistoryDao(logger, context, handler)),
                repositories.provideTaskMateRepository(daos.provideMateRepository(logger, context, handler)),
                repositories.provideTaskCustomFieldRepository(daos.provideTaskCustomFieldDao(logger, context, handler)),
                repositories.provideTaskCustomValueRepository(daos.provideTaskCustomValueDao(logger, context, handler)),
                statusRecorder, configuration, settings, sync, delegating, new MemoryStore());
        SignatureInteractor interactor = new SignatureInteractor(SAME_THREAD, configuration,
                repositories.provideResponsiblePersonRepository(daos.provideResponsiblePersonDao(logger, context, handler)),
                repositories.provideClientRepository(daos.provideClientRepository(logger, context, handler)),
                new ContextStringProvider(context), useCase, tasks, new InternetChecker(context), session);
        return new TaskSignPresenter(SAME_THREAD, logger, configuration, useCase, tasks,
                repositories.provideTaskTypeRepository(daos.provideTaskTypeDao(logger, context, handler)),
                repositories.provideObjectRepository(daos.provideObjectDao(logger, context, handler)),
                repositories.provideResponsiblePersonRepository(daos.provideResponsiblePersonDao(logger, context, handler)),
                interactor);
    }

    /**
     * A pad built off-screen with no attributes, laid out and drawn on, so a signature can be
     * saved without any activity.
     */
    SignaturePad drawnPad() {
        SignaturePad pad = layOut(new SignaturePad(context, null));
        stroke(pad);
        return pad;
    }

    /**
     * A view that is never attached gets a size only from an explicit measure and layout, here
     * exactly 600 by 300 pixels.
     */
    private static SignaturePad layOut(SignaturePad pad) {
        pad.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 600, 300);
        return pad;
    }

    /**
     * Fixed-pixel stroke on the 600 by 300 pad. It goes down at (50, 150), then makes ten moves
     * each 40 px right and 5 ms apart, with y at 210 on odd steps and 150 on even ones, so the
     * tenth lands at (450, 150). It goes up at (500, 150).
     */
    private static void stroke(SignaturePad pad) {
        long start = SystemClock.uptimeMillis();
        pad.onTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 50, 150, 0));
        for (int i = 1; i <= 10; i++) {
            SystemClock.sleep(5);
            pad.onTouchEvent(MotionEvent.obtain(start, start + i * 5, MotionEvent.ACTION_MOVE, 50 + i * 40, 150 + (i % 2) * 60, 0));
        }
        pad.onTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, 500, 150, 0));
    }

    /**
     * Trampoline schedulers run work on the calling thread in order, and applySchedulers passes
     * streams through unchanged, so no Rx step switches threads in the presenter tests.
     */
    static final SchedulerProvider SAME_THREAD = new SchedulerProvider() {
        @NonNull @Override public Scheduler ioScheduler() { return Schedulers.trampoline(); }
        @NonNull @Override public Scheduler mainScheduler() { return Schedulers.trampoline(); }
        @NonNull @Override public <T> ObservableTransformer<T, T> applySchedulers() { return upstream -> upstream; }
    };

    /**
     * A SignatureView that hands out subjects the test feeds and records the two navigation
     * outcomes; every other callback does nothing.
     */
    static class RecordingSignView implements SignatureView {
        final PublishSubject<Agreement> agreement = PublishSubject.create();
        final PublishSubject<SignatureResult> signatures = PublishSubject.create();
        final PublishSubject<String> email = PublishSubject.create();
        final PublishSubject<String> remark = PublishSubject.create();
        final PublishSubject<String> clientName = PublishSubject.create();
        boolean navigatedNext;
        boolean dismissed;

        /**
         * The subjects are mapped as written: observeSignerName gives email, observeWorkerName
         * gives remark and observeSignatureTitle gives clientName.
         */
        @NonNull @Override public Observable<Agreement> observeSettings() { return agreement; }
        @NonNull @Override public Observable<SignatureResult> observeSignatureResults() { return signatures; }
        @NonNull @Override public Observable<String> observeSignerName() { return email; }
        @NonNull @Override public Observable<String> observeWorkerName() { return remark; }
        @NonNull @Override public Observable<String> observeSignatureTitle() { return clientName; }
        @Override public void showTitleAndMessage(String title, String msg) { }
        @Override public void showQualityOptions(@NonNull List<EmailViewModel> items) { }
        @Override public void showError(@NonNull Throwable error) { }
        /**
         * Set when the presenter moves on after a signature; the closed-pad test expects it to
         * stay false while dismissDialog sets dismissed.
         */
        @Override public void navigateNext() { navigatedNext = true; }
        @Override public void dismissDialog() { dismissed = true; }
        @Override public void setLoading(boolean loading) { }
        @Override public void showProgress() { }
        @Override public void hideProgress() { }
        @Override public void closeScreen() { }
        @Override public void clearSignature() { }
        @Override public void setSaveEnabled(boolean enabled) { }
        @Override public void showQualityRequired() { }
        @Override public void showSaveError() { }
        @Override public void hideError() { }
        @Override public void showSignatureSaved() { }
        @Override public void renderState(@NonNull SignatureRequest state) { }
        @Override public void showMessage(@NonNull String msg) { }
        @Override public void setSignatureType(@NonNull SignatureQualityType qualityType) { }
        @Override public void setRateVisible(boolean visible) { }
        @Override public boolean isInEditMode() { return false; }
    }
}
