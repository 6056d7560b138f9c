package lt.telnolor.tasker.core.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.logging.Logger;
import app.logging.NoOpLogger;
import app.material.repository.impl.MaterialSyncRepositoryImpl;
import app.task.repository.MaterialBase;
import app.sync.events.SyncEventBus;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.tasker.core.database.T2TasksContentProvider;
import lt.telnolor.tasker.core.di2.DaoModule;
import lt.telnolor.tasker.core.scheduling.AppSchedulers;
import lt.telnolor.tasker.core.storage.local.Storage;
import lt.telnolor.tasker.core.sync2.NetworkProvider;
import lt.telnolor.tasker.core.sync2.SyncType;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.api.RetrofitApiFactory;
import lt.telnolor.tasker.core.ui.login.LoginPresenter;
import lt.telnolor.tasker.core.ui.login.LoginView;
import lt.telnolor.tasker.core.utils.logging.DelegatingLogger;
import lt.telnolor.tasker.core.utils.prefs.AppSettingsImpl;
import lt.telnolor.tasker.core.utils.prefs.SettingsSingleton;
import retrofit2.converter.jackson.JacksonConverterFactory;
import lt.telnolor.tasker.testing.InjectingApp;
import stubs.taskserver.TaskServer;

/**
 * The login job as the login screen runs it: LoginPresenter posts the auth command, LoginService
 * (created by Robolectric, so its onCreate subscribes to the bus) signs in against the task server
 * stand-in, and the presenter stores the session in AccountSession. InjectingApp stands in for
 * the app component that LoginService.onCreate asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class LoginTest {

    private final Logger logger = new NoOpLogger();
    private final List<String> shown = new ArrayList<>();
    private final List<Object> shownValues = new ArrayList<>();
    private TaskServer server;
    private AccountSession account;
    private LoginPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"),
                Files.createTempDirectory("taskserver"));
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        Context context = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(T2TasksContentProvider.class).create("lt.telnolor.tasker.demo.contentprovider");
        SyncEventBus bus = new SyncEventBus(logger);
        RetrofitApiFactory apis = new RetrofitApiFactory(logger, logger, bus,
                JacksonConverterFactory.create(new TaskerObjectMapper()), null, null);

        DelegatingLogger delegating = new DelegatingLogger(logger);
        DaoModule daos = new DaoModule();
        Handler handler = new Handler(Looper.getMainLooper());
        AppSettingsImpl settings = new AppSettingsImpl(context);
        account = new AccountSession(context, delegating, logger, daos.provideUserDao(logger, context, handler),
                daos.provideOfficeRepository(logger, context, handler), new NetworkProvider(apis), bus, settings);
        MaterialBase tasks = daos.provideMaterialBase(logger, context, handler);
        Storage storage = new Storage(context);
        InjectingApp.provide(apis, logger, bus, account, storage, tasks, daos.provideUserDao(logger, context, handler));
        Robolectric.buildService(LoginService.class).create();

        AppSchedulers schedulers = new AppSchedulers();
        SettingsSingleton appStorage = new SettingsSingleton(context, logger, account, new TaskerObjectMapper());
        presenter = new LoginPresenter(schedulers, account, settings, logger, bus, storage,
                new DataCleaner(context, delegating, appStorage, storage), appStorage,
                new MaterialSyncRepositoryImpl(tasks, schedulers));
        presenter.setView((LoginView) Proxy.newProxyInstance(LoginView.class.getClassLoader(),
                new Class<?>[] {LoginView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("isReady")) return true;
                    shown.add(method.getName());
                    shownValues.add(args == null ? null : args[0]);
                    return null;
                }));
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    /** Lets the io threads and the main looper run until the view was told {@code what}. */
    private Object awaitShown(String what) throws InterruptedException {
        for (int i = 0; i < 500 && !shown.contains(what); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("view never got " + what + ", got " + shown + " " + shownValues, shown.contains(what));
        return shownValues.get(shown.indexOf(what));
    }

    private void logIn(String email, String password) {
        // Server name and domain suffix as typed on the login screen.
        presenter.onLoginClicked(false, "127.0.0.1", ":" + server.port(), email, password);
    }

    @Test
    public void signInStoresTheSessionAndStartsAFirstLogin() throws Exception {
        logIn("tech@example.com", "secret1");

        assertEquals(SyncType.FIRST_LOGIN, awaitShown("showLoginStatus"));
        assertTrue(account.isLoggedIn());
        assertEquals("https://127.0.0.1:" + server.port(), account.getUsername());
        assertEquals("tech@example.com", account.getAccountName());
        assertNotNull("access token not stored", account.getEmail());
        assertNotNull("refresh token not stored", account.getAuthToken());
    }

    @Test
    public void wrongPasswordIsRefusedAndNoSessionIsStored() throws Exception {
        logIn("tech@example.com", "wrong");

        assertEquals(NetworkErrorType.GENERAL_BAD_REQUEST, awaitShown("showNetworkError"));
        assertTrue(shown.contains("showBadRequest"));
        assertFalse(shown.contains("showLoginStatus"));
        assertFalse(account.isLoggedIn());
    }
}
