/*
 * Runs the app's sync against a local TaskServer seeded from a JSON file and checks both sides:
 * rows stored through the sync coordinator's DAOs and the content provider, and what the server
 * serves afterwards. setUp starts the server on a free port and points the JVM trust store at its
 * certificate. It then registers the content provider, fakes storage and memory stats, lets
 * SyncService.start queue a FIRST_LOGIN intent, creates the service from that intent and registers
 * an account with a freshly fetched token. Tests deliver the start command or call
 * SyncStarter.startSync and drive screens through Robolectric. They poll with await, which idles
 * the main looper between sleeps; tearDown destroys the service and stops the server.
 */
package lt.telnolor.tasker.core.sync2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowStatFs;
import org.threeten.bp.OffsetDateTime;

import app.sync.events.SyncEventBus;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.signaturepad.SignatureContainer;
import lt.telnolor.signaturepad.SignaturePad;
import app.database.statement.RowIdJob;
import app.network.wrap.ApiWrapper;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.client.ui.main.MainActivity;
import lt.telnolor.tasker.client.ui.main.menu.MainMenuBottomSheet;
import lt.telnolor.tasker.client.ui.task_content.menu.TaskStopBottomSheetMenuDialogFragment;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.auth2.token.AccessTokenFetcher;
import lt.telnolor.tasker.core.dao.BaseRepository;
import lt.telnolor.tasker.core.data.TaskerContentProvider;
import lt.telnolor.tasker.core.database.ProviderSchema;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.TaskStatus;
import lt.telnolor.tasker.core.evaluations.models.EvaluationAnswer;
import lt.telnolor.tasker.core.evaluations.models.EvaluationEntity;
import lt.telnolor.tasker.core.models.BaseDbEntity;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.ObjectResponsiblePersonEntity;
import lt.telnolor.tasker.core.models.PlaceRecordEntity;
import lt.telnolor.tasker.core.models.ServerTaskEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.TaskMateEntity;
import lt.telnolor.tasker.core.models.TaskStatusEntity;
import lt.telnolor.tasker.core.models.joins.ObjectResponsiblePersonJoin;
import lt.telnolor.tasker.core.sync2.evaluation.PageableEvaluationWithAnswersJob;
import lt.telnolor.tasker.core.sync2.api.ApiHolder;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.ui.account.NavigationBottomSheet;
import lt.telnolor.tasker.core.ui.sign.SignActivity;
import lt.telnolor.tasker.core.ui.signature.SignatureActivity;
import lt.telnolor.tasker.core.ui.unassigned.UnassignedTasksActivity;
import lt.telnolor.tasker.demo.R;
import lt.telnolor.storage2.database.exceptions.QueryException;
import lt.telnolor.tasker.testing.StoredTaskCard;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import stubs.taskserver.TaskServer;

/**
 * Sync with the task server stand-in as the program runs it: TaskerApplication builds the
 * component, SyncService (started as the login screen starts it, SyncService.start with
 * FIRST_LOGIN) is injected by it and builds its SyncCoordinator, SyncStarter posts the first-login
 * jobs, and after the first user data SyncEventsSubscriber starts the main sync (uploads, then the
 * downloads UpdateInfoSyncJob schedules). A refresh is SyncStarter.startSync, as the task list's.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class TaskSyncTest {

    private TaskServer server;
    private String url;
    private Application app;
    /**
     * Created in setUp, but its start command comes only from download or from a test itself, so
     * each test chooses when the sync begins.
     */
    private ServiceController<SyncService> controller;
    private SyncService service;
    /**
     * The service's injected session; tests read its tokens and overwrite them through
     * AccountManager.
     */
    private AccountSession account;

    @Before
    public void setUp() throws Exception {
        // Before the application exists: the component's SslProvider takes the default trust once.
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        // The server's PKCS12 trust store becomes the JVM default, so HTTPS calls to it can be
        // verified; tearDown clears all three properties.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // As LoginService.buildUrl: "https://" + server name + domain typed at login.
        url = "https://" + "127.0.0.1" + ":" + server.port();

        // With LazyApplication ON, the application is only created here, after the trust store
        // properties are set.
        app = RuntimeEnvironment.getApplication();
        // Registered under the app's provider authority before any service or screen queries it.
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");

        // The device's storage, which the first login's user data (DeviceInfo) reports.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 400, 400);
        // Same figures as for external storage: 1000 blocks, 400 free and 400 available.
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 400, 400);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4L << 30 bytes is 4 GiB in total; 1L << 30 is 1 GiB available.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);

        // As the login screen does after signing in (showLoginStatus).
        SyncService.start(app, SyncType.FIRST_LOGIN);
        Intent started = null;
        // Drains every queued started-service intent and keeps the last one aimed at SyncService,
        // since start only queues the intent and Robolectric does not run the service by itself.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncService.class.getName().equals(i.getComponent().getClassName())) started = i;
        }
        assertNotNull("SyncService not started", started);
        // create runs only onCreate; the start command is delivered later.
        controller = Robolectric.buildService(SyncService.class, started).create();
        service = controller.get();
        // accountSession, logger, apiFactory, syncCoordinator and eventBus are all read straight
        // from the created service.
        account = service.accountSession;

        // The session a login leaves behind: LoginService's token request, then
        // LoginPresenter.handleLoginSuccess.
        PasswordAuthRequest login = new PasswordAuthRequest(account.getServerUrl(), "tech@example.com", "secret1");
        // Fetches a real token from the server's OAuth2 endpoint with the service's own logger and
        // API factory; the URL, credentials and token are then stored as the account a login
        // leaves.
        AccessToken token = new AccessTokenFetcher(service.logger,
                new ApiHolder(OAuth2Api.class, service.apiFactory).getForUrl(url), login).fetchToken();
        account.registerAccount(url, login, token);
    }

    @After
    public void tearDown() {
        // The null checks let tearDown run after a setUp that failed before the service or the
        // server existed.
        if (controller != null) controller.destroy();
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /** Lets the sync thread and the main looper run until {@code done}. */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 20 ms, about 30 seconds; each round runs what is posted to the
        // main looper, then sleeps so the sync thread can progress, and the final assert fails
        // with what if done never held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <T> BaseRepository<T> repo(Class<T> type) {
        // The DAO comes untyped from the coordinator's updater; the raw Class and wildcard casts
        // retype it as BaseRepository of T.
        return (BaseRepository<T>) (BaseRepository<?>) service.syncCoordinator.updater.getDao((Class) type);
    }

    private boolean stored(Class<?> type, String guid) {
        // False while the service has no coordinator yet, so polling early neither throws nor
        // passes.
        return service.syncCoordinator != null && repo(type).getByGuid(guid) != null;
    }

    /** The start command of SyncService.start(FIRST_LOGIN), until the last page of each list is stored. */
    private void download() throws InterruptedException {
        // Delivers the queued start intent with flags 0 and start id 1; ta-3 and cl-3 are on the
        // second page, so having both means every page of tasks and clients was stored.
        controller.startCommand(0, 1);
        await("tasks and clients not downloaded", () -> stored(TaskEntity.class, "ta-3") && stored(ClientEntity.class, "cl-3"));
    }

    @Test
    public void syncDownloadsTasksWithTheirClientsOverSeveralPages() throws Exception {
        download();

        // The first-login user data has set the session's user id.
        assertEquals("u-1", account.getUserIdOrThrow());
        TaskEntity task = repo(TaskEntity.class).getByGuid("ta-1");
        assertNotNull("task ta-1 not stored", task);
        assertEquals("Boiler leaks", task.getTitle());
        assertNotNull("third task (second page) not stored", repo(TaskEntity.class).getByGuid("ta-3"));
        ClientEntity client = repo(ClientEntity.class).getByGuid("cl-1");
        assertEquals("UAB Alfa", client.getTitle());
        assertNotNull("third client (second page) not stored", repo(ClientEntity.class).getByGuid("cl-3"));
    }

    @Test
    public void changedRowIsUploadedAndMarkedSynced() throws Exception {
        download();
        // Edits a row the download stored, so it carries a server version.
        ClientEntity client = repo(ClientEntity.class).getByGuid("cl-1");
        // As the app's edits do (e.g. TaskUseCase): new value, updated now, marked modified.
        client.setTitle("UAB Alfa Plus");
        client.setUpdated(OffsetDateTime.now());
        client.setDataModified();
        repo(ClientEntity.class).update(client);

        // A refresh, as the task list's (its uploads come first).
        assertTrue(new SyncStarter(app).startSync());

        // The upload counts as done once the local row is back to NO_CHANGE.
        await("client not marked synced",
                () -> repo(ClientEntity.class).getByGuid("cl-1").getDataStatus() == ChangeStatus.NO_CHANGE);
        // The refresh's task pass (TaskLinkSync) runs to its end: the downloaded task is marked synced.
        await("downloaded task not marked synced", () -> repo(TaskEntity.class).getByGuid("ta-1").isSynced());
        // Newer on the server than anything downloaded: only the uploaded change.
        List<ClientEntity> changed = serverClientsAbove(repo(ClientEntity.class).getByGuid("cl-3").getVersion());
        // Clients above cl-3's version, the newest downloaded, can only be rows written after the
        // download; one row carrying the new title means only the edit was written since.
        assertEquals(1, changed.size());
        assertEquals("UAB Alfa Plus", changed.get(0).getTitle());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOn401AndTheSyncGoesOn() throws Exception {
        // Overwrites the stored access token in the account's user data, so the first request gets
        // a 401 and the refresh token has to be used.
        AccountManager.get(app).setUserData(account.getAccount(), "TASKER_ACCESS_TOKEN", "expired-token");

        download();

        // getEmail's value, which serverApi sends as the bearer token, must now be set and differ
        // from the expired one, and the download must still have stored ta-1.
        assertNotEquals("expired-token", account.getEmail());
        assertNotNull(account.getEmail());
        assertNotNull(repo(TaskEntity.class).getByGuid("ta-1"));
    }

    @Test
    public void revokedSessionOn401IsLoggedOutWithoutResendingTheRequest() throws Exception {
        // Neither token is known to the server any more: the refresh on the 401 fails.
        AccountManager.get(app).setUserData(account.getAccount(), "TASKER_ACCESS_TOKEN", "expired-token");
        // With the refresh token replaced as well, the refresh on the 401 cannot succeed.
        AccountManager.get(app).setUserData(account.getAccount(), "TASKER_REFRESH_TOKEN", "revoked-token");
        AtomicInteger logouts = new AtomicInteger();
        service.eventBus.observe(SyncEventBus.LOGOUT).subscribe(v -> logouts.incrementAndGet());

        // The start command is given directly because download would wait for rows that never
        // arrive.
        controller.startCommand(0, 1);
        await("not logged out", () -> logouts.get() > 0);
        // About two more seconds of looper work (100 rounds of 20 ms) after the first logout, so
        // that a resent request or extra logouts are counted before the asserts.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The challenged request is handed back, not resent. (The remote logout that follows is
        // challenged too, and its own failed refresh may post a second logout.)
        assertEquals(1, server.served("GET /api/v1/user"));
        assertTrue(logouts.get() <= 2);
    }

    @Test
    public void unassignedTaskIsRequestedFromTheMainScreensMenu() throws Exception {
        download();

        // Main list, its navigation sheet: "unassigned tasks" (the server's settings enable it).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles the main screen, passing the downloaded task's title, before its menu button is
        // clicked.
        StoredTaskCard.settle(main, "Boiler leaks");
        main.findViewById(R.id.menuImageButton).performClick();
        // Settles again with no text given, after the click that opens the sheet.
        StoredTaskCard.settle(main, null);
        NavigationBottomSheet sheet = null;
        // The menu sheet is a child fragment, found by its tag in each top-level fragment's child
        // manager; if several match, the last one found is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            Fragment menuSheet = f.getChildFragmentManager().findFragmentByTag(MainMenuBottomSheet.TAG);
            if (menuSheet != null) sheet = (NavigationBottomSheet) menuSheet;
        }
        assertNotNull("no navigation sheet", sheet);
        // The unassigned entry must be visible, and selecting it must be handled.
        Menu menu = ((NavigationView) sheet.requireView().findViewById(R.id.navigationView)).getMenu();
        assertTrue(menu.findItem(R.id.unassigned_task_list).isVisible());
        assertTrue(menu.performIdentifierAction(R.id.unassigned_task_list, 0));
        // The selection only queues an intent; the list screen is built from that intent below.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UnassignedTasksActivity.class.getName(), open.getComponent().getClassName());

        // The list the server offers; the row's button asks for the task.
        UnassignedTasksActivity list = Robolectric.buildActivity(UnassignedTasksActivity.class, open).setup().get();
        // The row button's label, taken from the app's strings, serves both to await the row and
        // to find its button.
        String request = app.getString(R.string.act_request_task);
        String seen = "";
        // Up to 15 settle rounds, until the shown text holds both the offered task's title and the
        // request label.
        for (int i = 0; i < 15 && !(seen.contains("New radiator") && seen.contains(request)); i++) {
            seen = StoredTaskCard.settle(list, request);
        }
        assertTrue("unassigned list shows: " + seen, seen.contains("[New radiator]") && seen.contains("[" + request + "]"));
        ArrayList<View> buttons = new ArrayList<>();
        // Collects every view showing the label and clicks the first one found.
        list.getWindow().getDecorView().findViewsWithText(buttons, request, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();

        // Assignment is checked on the server, where ta-3 has to drop out of the unassigned list;
        // an IOException fails the test at once instead of being polled again.
        await("task not assigned on the server", () -> {
            try {
                return serverApi().unassignedTasks().execute().body().stream().noneMatch(t -> "ta-3".equals(t.getGuid()));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // Either the success message shows or the screen is finishing; the InterruptedException is
        // rethrown as AssertionError because a BooleanSupplier cannot throw it.
        await("assignment not reported", () -> {
            try {
                return StoredTaskCard.settle(list, null).contains(app.getString(R.string.lbl_task_request_success))
                        || list.isFinishing();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aStopsStatusChangeReachesTheServerAndTheTaskIsMarkedSynced() throws Exception {
        download();

        stopTask();

        await("status row not sent or task not marked synced", () -> {
            // Both conditions are polled together until no status row for ta-1 remains in the
            // provider and the task is synced.
            try (Cursor c = app.getContentResolver().query(ProviderSchema.getContentUri(TaskStatusEntity.class), null,
                    "taskGuid=?", new String[]{"ta-1"}, null)) {
                return c.getCount() == 0 && repo(TaskEntity.class).getByGuid("ta-1").isSynced();   // sent, then dropped (TaskStatusUpload)
            }
        });
        // Read back page by page from the server: the status, and the chosen stop reason's text as
        // the stop message.
        assertEquals(TaskStatus.STOPPED, serverTask("ta-1").getStatus());
        assertEquals("Waiting for parts", serverTask("ta-1").getStopStatusMessage());
    }

    @Test
    public void aFinishSignedOnThePadReachesTheServerWithItsSignature() throws Exception {
        download();

        // Stopping with the end-task option returns the main screen, whose started activities the
        // signing steps then read.
        MainActivity main = stop(app.getString(R.string.lbl_end_task));
        // Finishing asks once for the user's own signature, then the row offers the client's signing.
        sign(main);
        // The row's action button now offers client signing; its click queues SignActivity.
        rowButton(main, R.string.act_sign_task).performClick();
        SignActivity form = Robolectric.buildActivity(SignActivity.class, started(main, SignActivity.class)).setup().get();
        // The agree button's tag is set once the task's terms are loaded, so the form is ready to
        // be filled.
        StoredTaskCard.waitFor(form, "the task's terms", () -> form.getRadioButtonAgree().getTag() != null);
        // Focus first, then the text; the wait until the presenter's form state holds the name
        // comes before agreeing and signing.
        form.getNameSurnameEditText().requestFocus();
        form.getNameSurnameEditText().setText("Jonas Jonaitis");
        StoredTaskCard.waitFor(form, "the client's name taken", () -> "Jonas Jonaitis".equals(form.presenter.getFormState().getClientName()));
        form.getRadioButtonAgree().performClick();
        // The sign button opens the signature pad, which sign completes and returns to the form.
        form.getSignButton().performClick();
        sign(form);

        // The upload counts as done when the local task marks its signature as uploaded and is
        // synced; Boolean.TRUE.equals keeps a null flag from throwing.
        await("signature not uploaded or task not marked synced", () -> {
            TaskEntity t = repo(TaskEntity.class).getByGuid("ta-1");
            return Boolean.TRUE.equals(t.get_signatureUploaded()) && t.isSynced();
        });
        // The server must hold the task as DONE, and the signature it serves must be byte for byte
        // the locally kept file.
        assertEquals(TaskStatus.DONE, serverTask("ta-1").getStatus());
        assertArrayEquals(Files.readAllBytes(Paths.get(repo(TaskEntity.class).getByGuid("ta-1").get_signatureFile())),
                serverApi().downloadTaskSignature("ta-1").execute().body().bytes());
    }

    @Test
    public void placeRecordsAndTaskMatesAreUploadedAndStayOnTheirTask() throws Exception {
        download();
        // As the places tab's scan (PlaceScanner) and the task create screen's mates (TaskUseCase) store them.
        PlaceRecordEntity record = new PlaceRecordEntity();
        record.setTaskGuid("ta-1");
        record.setPlaceGuid("pl-1");
        record.setUserGuid("u-1");
        record.setIsScanned(true);
        record.setScanTime(OffsetDateTime.now());
        // Stored under guid pr-1 as a row created on the device, so the next sync has it to
        // upload.
        insertCreated(record, "pr-1");
        TaskMateEntity mate = new TaskMateEntity();
        mate.setTaskGuid("ta-1");
        mate.setMateGuid("u-2");
        insertCreated(mate, "tm-1");

        // stopTask returns only once ta-1 is stored as STOPPED, before the refresh starts.
        stopTask();
        assertTrue(new SyncStarter(app).startSync());

        // Uploaded, then downloaded back (the server's version) on the same task.
        await("place record and task mate not back from the server",
                () -> version(PlaceRecordEntity.class, "pr-1") > 0 && version(TaskMateEntity.class, "tm-1") > 0);
        // The rows that came back from the server keep the task and place links they were uploaded
        // with.
        assertEquals("ta-1", row(PlaceRecordEntity.class, "pr-1").getTaskGuid());
        assertEquals("pl-1", row(PlaceRecordEntity.class, "pr-1").getPlaceGuid());
        assertEquals("ta-1", row(TaskMateEntity.class, "tm-1").getTaskGuid());
        assertEquals("u-2", row(TaskMateEntity.class, "tm-1").getMateGuid());
    }

    @Test
    public void answeredEvaluationComesBackFromTheServerWithItsOneAnswer() throws Exception {
        download();
        // As the evaluation form stores a question's evaluation and the answer picked for it.
        EvaluationEntity evaluation = new EvaluationEntity();
        // The evaluation answers question eq-1 on ta-1; the answer below picks criterion ec-2 for
        // it.
        evaluation.setTaskGuid("ta-1");
        evaluation.setEvaluationQuestionGuid("eq-1");
        insertCreated(evaluation, "ev-1");
        EvaluationAnswer answer = new EvaluationAnswer();
        answer.setEvaluationGuid("ev-1");
        answer.setEvaluationCriteriaGuid("ec-2");
        insertCreated(answer, "an-1");

        stopTask();
        assertTrue(new SyncStarter(app).startSync());

        // A version above 0 means the server's copy of the evaluation was stored back.
        await("evaluation not back from the server", () -> version(EvaluationEntity.class, "ev-1") > 0);
        // The server's copy of the answer is kept under the stored one's guid (EvaluationSyncJob).
        try (Cursor c = app.getContentResolver().query(ProviderSchema.getContentUri(EvaluationAnswer.class), null,
                "evaluationGuid=?", new String[]{"ev-1"}, null)) {
            // Exactly one answer row for ev-1: the downloaded answer did not add a second row
            // beside an-1.
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("an-1", c.getString(c.getColumnIndexOrThrow("guid")));
            assertEquals("ec-2", c.getString(c.getColumnIndexOrThrow("evaluationCriteriaGuid")));
        }
        // The next download of evaluations asks for those after the newest evaluation held (not the newest question).
        PageableEvaluationWithAnswersJob next = new PageableEvaluationWithAnswersJob();
        // createJobs yields the job that reads the newest stored version; the job runs against a
        // fresh TaskerContentProvider bound to the app, and adapt hands its result back before
        // createCall builds the request.
        List<RowIdJob> newest = (List) next.createJobs(0, null);
        TaskerContentProvider client = new TaskerContentProvider();
        client.initialize(app);
        newest.get(0).run(client);
        next.adapt(0, newest);
        // The call's version query parameter must equal ev-1's stored version.
        assertEquals(String.valueOf(version(EvaluationEntity.class, "ev-1")),
                next.createCall(new ApiWrapper<>(serverApi())).request().url().queryParameter("version"));
    }

    /** A person link the office changes reaches the app on the next refresh and tells the observers of the object's people. */
    @Test
    public void personLinkChangedOnTheServerRefreshesTheObjectsPeople() throws Exception {
        download();
        // The link comes with the first download; stored keeps polling until the coordinator holds
        // it.
        await("link not downloaded", () -> stored(ObjectResponsiblePersonEntity.class, "orp-1"));
        ObjectResponsiblePersonEntity link = repo(ObjectResponsiblePersonEntity.class).getByGuid("orp-1");
        // Marking the link deleted and putting it on the server is the office's change; a 200
        // means the server accepted it.
        link.setDeleted(true);
        assertEquals(200, serverApi().putObjectResponsiblePerson("orp-1", link).execute().code());
        AtomicBoolean refreshed = new AtomicBoolean();
        // Observes the object-people join URI and its descendants; with a null handler, onChange
        // runs on the thread that sends the notification.
        app.getContentResolver().registerContentObserver(ObjectResponsiblePersonJoin.URI, true, new ContentObserver(null) {
            @Override public void onChange(boolean selfChange) { refreshed.set(true); }
        });

        assertTrue(new SyncStarter(app).startSync());

        // Passes once any change notification reaches the join URI during the refresh.
        await("the object's people not refreshed", refreshed::get);
    }

    @Test
    public void taskEditedOnTheServerReachesTheAppOnTheNextRefresh() throws Exception {
        download();
        // The office changes a downloaded task; the app holds it unchanged.
        TaskEntity edit = repo(TaskEntity.class).getByGuid("ta-2");
        edit.setTitle("Yearly inspection and report");
        assertEquals(200, serverApi().putTask("ta-2", edit).execute().code());

        assertTrue(new SyncStarter(app).startSync());

        // The refresh must replace the local title with the server's.
        await("server's edit not downloaded", () -> "Yearly inspection and report".equals(repo(TaskEntity.class).getByGuid("ta-2").getTitle()));
    }

    /** As the app stores what the user adds: a new guid, created and updated now, marked created. */
    private void insertCreated(BaseDbEntity entity, String guid) {
        entity.setGuid(guid);
        entity.setCreated(OffsetDateTime.now());
        // Updated is set equal to created, as for a row nobody has edited yet.
        entity.setUpdated(entity.getCreated());
        entity.setDeleted(false);
        // Marks the row as created on the device, for the next sync to upload.
        entity.setDataCreated();
        // Inserted with its class and values through StoredTaskCard, not through the coordinator's
        // DAOs.
        StoredTaskCard.insert(app, entity.getClass(), entity.getDbValues());
    }

    /** As the user stops the task in progress (ta-1) from its row on the main list, giving the first stop reason. */
    private void stopTask() throws Exception {
        // The first stop reason's text, which the status test later expects as the server's stop
        // message.
        stop("Waiting for parts");
        await("task not stopped", () -> repo(TaskEntity.class).getByGuid("ta-1").getStatus() == TaskStatus.STOPPED);
    }

    /** The stop button of ta-1's row on the main list, then the given reason on the stop sheet. */
    private MainActivity stop(String reason) throws Exception {
        // A new main screen on each call, whose rows are drawn from the stored tasks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        rowButton(main, R.string.act_stop_task).performClick();
        // A one-element array lets the polling lambda hand back the sheet's view.
        View[] sheet = new View[1];
        StoredTaskCard.waitFor(main, "the stop sheet", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // The sheet counts only once its view exists, so the clicks below reach views that
                // are laid out.
                if (f instanceof TaskStopBottomSheetMenuDialogFragment && f.getView() != null) sheet[0] = f.getView();
            }
            return sheet[0] != null;
        });
        ArrayList<View> option = new ArrayList<>();
        // Finds the reason by its shown text, clicks the first match, then proceeds.
        sheet[0].findViewsWithText(option, reason, View.FIND_VIEWS_WITH_TEXT);
        option.get(0).performClick();
        sheet[0].findViewById(R.id.proceedButton).performClick();
        return main;
    }

    /** The row's action button once it offers the given action. */
    private View rowButton(MainActivity main, int label) throws Exception {
        ArrayList<View> button = new ArrayList<>();
        // Each poll clears the list and searches again, so no views from an earlier layout are
        // kept.
        StoredTaskCard.waitFor(main, "the row's " + app.getString(label), () -> {
            button.clear();
            main.getWindow().getDecorView().findViewsWithText(button, app.getString(label), View.FIND_VIEWS_WITH_TEXT);
            // Only the row's action button, id startProvisionButton, counts; other views showing
            // the same text are dropped.
            button.removeIf(v -> v.getId() != R.id.startProvisionButton);
            return !button.isEmpty();
        });
        return button.get(0);
    }

    /** The signature pad that the screen opened: a stroke across it, confirm, and the result goes back to the screen. */
    private static void sign(Activity screen) throws Exception {
        // The pad's intent is taken from what screen started, and its result is later delivered
        // back with that same intent.
        Intent request = started(screen, SignatureActivity.class);
        SignatureActivity pad = Robolectric.buildActivity(SignatureActivity.class, request).setup().get();
        SignaturePad surface = ((SignatureContainer) pad.findViewById(R.id.signature_container)).getSignaturePad();
        // Touch coordinates are fractions of the pad's size, so the pad has to be laid out first.
        StoredTaskCard.waitFor(pad, "the pad laid out", () -> surface.getWidth() > 0);
        float w = surface.getWidth(), h = surface.getHeight();
        long start = SystemClock.uptimeMillis();
        // Down at 10% of the width and mid-height; ten moves 5 ms apart step x by 7% and zigzag y
        // between 40% and 60%, e.g. move 1 at (0.17w, 0.6h) and move 10 at (0.8w, 0.4h); up at
        // (0.9w, 0.5h), 60 ms after the start.
        surface.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, w * 0.1f, h * 0.5f, 0));
        for (int i = 1; i <= 10; i++) {
            SystemClock.sleep(5);
            surface.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 5, MotionEvent.ACTION_MOVE, w * (0.1f + i * 0.07f), h * (0.4f + (i % 2) * 0.2f), 0));
        }
        surface.dispatchTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, w * 0.9f, h * 0.5f, 0));
        // The confirm button sits in the pad's bottom navigation; the pad must then finish with
        // its result.
        pad.findViewById(R.id.bottomNavigationView).findViewById(R.id.confirmButton).performClick();
        StoredTaskCard.waitFor(pad, "the pad closed with the signature", pad::isFinishing);
        // Robolectric does not pass results between activities by itself, so the pad's result code
        // and data are handed to screen here.
        shadowOf(screen).receiveResult(request, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
    }

    private static Intent started(Activity screen, Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        StoredTaskCard.waitFor(screen, type.getSimpleName() + " started", () -> {
            // Takes queued activity intents until one matches type, then stops, leaving later
            // intents queued for the next call.
            for (Intent i; found[0] == null && (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The stored row, read from the app's content provider; null when there is none. */
    private <T extends BaseDbEntity> T row(Class<T> type, String guid) {
        try (Cursor c = app.getContentResolver().query(ProviderSchema.getContentUri(type), null, "guid=?", new String[]{guid}, null)) {
            // Null when the query gives no cursor or no row for guid.
            if (c == null || !c.moveToFirst()) return null;
            // Needs a public no-argument constructor; reflection and unpack failures become an
            // AssertionError.
            T entity = type.getConstructor().newInstance();
            entity.unpack(c);
            return entity;
        } catch (ReflectiveOperationException | QueryException e) {
            throw new AssertionError(e);
        }
    }

    private long version(Class<? extends BaseDbEntity> type, String guid) {
        BaseDbEntity entity = row(type, guid);
        // 0 stands for no row or no version yet, so version > 0 means the server's copy was
        // stored.
        return entity == null || entity.getVersion() == null ? 0 : entity.getVersion();
    }

    /** The task as the server now serves it, read page by page. */
    private ServerTaskEntity serverTask(String guid) throws Exception {
        // Pages start at 1 and go on while isNextPage holds; a guid found on no page fails the
        // test.
        for (int page = 1; ; page++) {
            PageableEntity<ServerTaskEntity> tasks = serverApi().downloadTasks(page, null).execute().body();
            for (ServerTaskEntity t : tasks.getItems()) if (guid.equals(t.getGuid())) return t;
            if (!tasks.isNextPage()) throw new AssertionError(guid + " not on the server");
        }
    }

    private TaskerApi serverApi() {
        // The session's getEmail value is sent as the bearer token; it is read on each call, so a
        // refreshed token is used.
        String token = account.getEmail();
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request()
                .newBuilder().header("Authorization", "Bearer " + token).build())).build();
        // A separate Retrofit client using the app's TaskerObjectMapper, so the server is read
        // apart from the sync's own API setup.
        return new Retrofit.Builder().baseUrl(url).client(http)
                .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper())).build().create(TaskerApi.class);
    }

    /** What the server now holds, read with the session's access token. */
    private List<ClientEntity> serverClientsAbove(long version) throws Exception {
        String token = account.getEmail();
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request()
                .newBuilder().header("Authorization", "Bearer " + token).build())).build();
        TaskerApi api = new Retrofit.Builder().baseUrl(url).client(http)
                .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper())).build().create(TaskerApi.class);
        // Only the first page of clients above version is read.
        PageableEntity<ClientEntity> page = api.downloadClients(1, version).execute().body();
        return page.getItems();
    }
}
