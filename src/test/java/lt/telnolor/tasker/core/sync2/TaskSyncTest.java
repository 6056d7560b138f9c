package lt.telnolor.tasker.core.sync2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.OffsetDateTime;

import app.logging.Logger;
import app.logging.NoOpLogger;
import app.sync.events.SyncEventBus;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.sync_abs.JobWorker;
import lt.telnolor.sync_abs.SyncServiceBase;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.listeners.CompletionListener;
import lt.telnolor.sync_abs.job.JobQueue;
import lt.telnolor.sync_abs.job.ProcessorChain;
import lt.telnolor.sync_abs.job.api.ItemSource;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.auth2.LogoutAwareAuthenticator;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.auth2.token.AccessTokenFetcher;
import lt.telnolor.tasker.core.dao.BaseRepository;
import lt.telnolor.tasker.core.dao.DaoProvider;
import lt.telnolor.tasker.core.dao.OfficeRepository;
import lt.telnolor.tasker.core.dao.UserDao;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.fcm.FcmContextHelper;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.models.TaskEntity;
import lt.telnolor.tasker.core.models.UserDataEntity;
import lt.telnolor.tasker.core.notifications.NotificationDispatcher;
import lt.telnolor.tasker.core.notifications.NotificationPublisher;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.api.RetrofitApiFactory;
import lt.telnolor.tasker.core.sync2.api.SyncComponents;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.events.UserDataSyncEvent;
import lt.telnolor.tasker.core.sync2.jobs.VersionPageableJob;
import lt.telnolor.tasker.core.sync2.jobs2.ListQuerySync;
import lt.telnolor.tasker.core.sync2.jobs2.NotifyingSyncJob;
import lt.telnolor.tasker.core.taskdays.EntityTableSelection;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.translators.TaskerDeletableUploadTranslator;
import lt.telnolor.tasker.core.sync2.translators.TaskerVersionedDownloadTranslator;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.utils.settings.AppSettings;
import lt.telnolor.tasker.testing.InjectingApp;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import network.NetworkJobRunner;
import storage.query.QueryRunner;
import stubs.taskserver.TaskServer;

/**
 * Sync with the task server stand-in on the pipeline SyncCoordinator builds (SyncComponents'
 * queued processor chain, the authenticated TaskerApi of RetrofitApiFactory, the real content
 * provider and DAOs). SyncCoordinator itself needs the app component, which is not in the build;
 * InjectingApp answers the injections of the parts it builds. Jobs: the user data job of a first
 * login, the downloads UpdateInfoSyncJob schedules for clients and tasks, and the client uploads of
 * UserSyncTask.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class TaskSyncTest {

    private final Logger logger = new NoOpLogger();
    private final DelegatingLogger delegating = new DelegatingLogger(logger);
    private TaskServer server;
    private String url;
    private Context context;
    private AppSettings settings;
    private SyncEventBus eventBus;
    private DaoProvider daos;
    private AccountSession account;
    private JobQueue queue;
    private JobWorker worker;
    private NotificationDispatcher notifications;
    private NetworkJobRunner network;

    @Before
    public void setUp() throws Exception {
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // As LoginService.buildUrl: "https://" + server name + domain typed at login.
        url = "https://" + "127.0.0.1" + ":" + server.port();

        context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        settings = new AppSettingsImpl(context);
        eventBus = new SyncEventBus(logger);
        daos = (DaoProvider) build(DaoProvider.class.getConstructors()[0], null);
        RetrofitApiFactory apis = new RetrofitApiFactory(logger, logger, eventBus,
                JacksonConverterFactory.create(new TaskerObjectMapper()), null, null);
        account = new AccountSession(context, delegating, logger, (UserDao) dao(UserDao.class),
                (OfficeRepository) dao(OfficeRepository.class), new NetworkProvider(apis), eventBus, settings);

        // The session a login leaves behind (LoginPresenter.handleLoginSuccess).
        PasswordAuthRequest login = new PasswordAuthRequest(account.getServerUrl(), "tech@example.com", "secret1");
        AccessToken token = new AccessTokenFetcher(logger, apis.createApi(OAuth2Api.class, url), login).fetchToken();
        account.registerAccount(url, login, token);

        // What NotificationPublisher's collectors and GcmSyncInitiator (FcmContextHelper) ask the app
        // component for.
        Storage storage = new Storage(context);
        InjectingApp.provide(logger, delegating, storage, account, settings, context, eventBus, new TaskerObjectMapper(),
                new TaskerDeletableUploadTranslator());
        InjectingApp.provideBy(type -> {
            try {
                return dao(type);
            } catch (Exception e) {
                return null;
            }
        });
        notifications = NotificationPublisher.create(logger, context);
        InjectingApp.provide(notifications);
        queue = SyncComponents.createJobQueue(logger);
        SyncStateTracker tracker = new SyncStateTracker(delegating, eventBus);
        QueryRunner runner = SyncComponents.createQueryRunner(logger);
        runner.initialize(context);
        CompletionListener completion = new CompletionListener() {
            // As SyncCoordinator.onError: a failed job is logged and the sync goes on.
            @Override public void onError(Exception e) { System.out.println("sync job failed: " + e); }
            @Override public void onComplete() { }
        };
        network = apis.createAuthenticatedApi(account, new LogoutAwareAuthenticator(logger, account, eventBus));
        ProcessorChain chain = SyncComponents.createQueuedProcessorChain(logger, context,
                settings, account, runner, network, queue, tracker, completion, eventBus, new FcmContextHelper(context), daos);
        worker = new JobWorker(logger, queue, SyncServiceBase.createJobPipeline(logger, chain, tracker), tracker);
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /** DAOs as DaoModule provides them (a provider of a subtype serves where the type has none). */
    private Object dao(Class<?> type) throws Exception {
        Method found = null;
        for (Method m : DaoModule.class.getMethods()) {
            if (m.getReturnType() == type) found = m;
            else if (found == null && type.isAssignableFrom(m.getReturnType()) && m.getReturnType() != Object.class) found = m;
        }
        if (found == null) throw new IllegalStateException("no DAO for " + type);
        return build(found, new DaoModule());
    }

    private Object build(java.lang.reflect.Executable maker, Object module) throws Exception {
        Class<?>[] types = maker.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i] == Logger.class ? logger : types[i] == Context.class ? context
                    : types[i] == Handler.class ? new Handler(Looper.getMainLooper()) : dao(types[i]);
        }
        return maker instanceof Method ? ((Method) maker).invoke(module, args) : ((Constructor<?>) maker).newInstance(args);
    }

    private void sync(ItemSource<Job> jobs) {
        SyncComponents.createJobBatchConsumer(logger, queue).push(jobs);
        worker.run();
    }

    /**
     * The user data job of a first login (SyncStarter.handleLoginEvent), then the downloads that
     * UpdateInfoSyncJob schedules for outdated clients and tasks.
     */
    private void download() {
        sync(new UserDataSyncEvent(logger, "1.0", notifications, new UserDataEntity(new HashMap<>())));
        TaskerVersionedDownloadTranslator translator = new TaskerVersionedDownloadTranslator();
        sync(() -> Arrays.<Job>asList(new VersionPageableJob(translator, ClientEntity.class),
                new NotifyingSyncJob(translator, delegating, notifications)));
    }

    /** The client uploads of UserSyncTask (the upload part of the main sync). */
    private void uploadClients() {
        sync(() -> Arrays.<Job>asList(new ListQuerySync(delegating, new TaskerDeletableUploadTranslator(),
                ClientEntity.class, new EntityTableSelection(ClientEntity.class))));
    }

    @SuppressWarnings("unchecked")
    private <T> BaseRepository<T> repo(Class<T> type) {
        return (BaseRepository<T>) (BaseRepository<?>) daos.getDao((Class) type);
    }

    @Test
    public void syncDownloadsTasksWithTheirClientsOverSeveralPages() throws Exception {
        download();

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
        ClientEntity client = repo(ClientEntity.class).getByGuid("cl-1");
        // As the app's edits do (e.g. TaskUseCase): new value, updated now, marked modified.
        client.setTitle("UAB Alfa Plus");
        client.setUpdated(OffsetDateTime.now());
        client.setDataModified();
        repo(ClientEntity.class).update(client);

        uploadClients();

        assertEquals(ChangeStatus.NO_CHANGE, repo(ClientEntity.class).getByGuid("cl-1").getDataStatus());
        // Newer on the server than anything downloaded: only the uploaded change.
        List<ClientEntity> changed = serverClientsAbove(repo(ClientEntity.class).getByGuid("cl-3").getVersion());
        assertEquals(1, changed.size());
        assertEquals("UAB Alfa Plus", changed.get(0).getTitle());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOn401AndTheSyncGoesOn() throws Exception {
        AccountManager.get(context).setUserData(account.getAccount(), "TASKER_ACCESS_TOKEN", "expired-token");

        download();

        assertNotEquals("expired-token", account.getEmail());
        assertNotNull(account.getEmail());
        assertNotNull(repo(TaskEntity.class).getByGuid("ta-1"));
    }

    /** What the server now holds, read with the session's access token. */
    private List<ClientEntity> serverClientsAbove(long version) throws Exception {
        String token = account.getEmail();
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request()
                .newBuilder().header("Authorization", "Bearer " + token).build())).build();
        TaskerApi api = new Retrofit.Builder().baseUrl(url).client(http)
                .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper())).build().create(TaskerApi.class);
        PageableEntity<ClientEntity> page = api.downloadClients(1, version).execute().body();
        return page.getItems();
    }
}
