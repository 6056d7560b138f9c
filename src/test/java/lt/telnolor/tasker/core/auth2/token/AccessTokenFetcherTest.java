package lt.telnolor.tasker.core.auth2.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.logging.NoOpLogger;
import app.network.response.ResponseConverter;
import app.network.util.NonEmptyListValidator;
import app.network.wrap.ApiWrapper;
import app.sync.events.SyncEventBus;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.errors.exceptions.BaseNetworkException;
import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.update.AppUpdateErrorHandler;
import n.response.handler.ChainedResponseHandler;
import n.response.handler.status.BadRequestHandler;
import n.response.handler.status.DisabledUserHandler;
import n.response.handler.status.NewDeviceHandler;
import n.response.handler.status.NotFoundHandler;
import n.response.handler.status.RefreshTokenExpiredHandler;
import n.response.handler.status.RefreshTokenInvalidHandler;
import n.response.handler.status.RoleHandler;
import n.response.handler.status.TooManyRequestsHandler;
import network.NetworkJobRunner;
import network.RetrofitJobExecutor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import stubs.taskserver.TaskServer;

/**
 * Login against the task server stand-in: the token grant through OAuth2Api, on a runner wired as
 * RetrofitApiFactory.createApi wires it (less its logging), and the refusals as its handler chain
 * reports them.
 */
public class AccessTokenFetcherTest {

    private TaskServer server;
    private NetworkJobRunner runner;

    @Before
    public void setUp() throws Exception {
        Path dir = Files.createTempDirectory("taskserver");
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"), dir);
        // Newer devices use the platform trust, which the stand-in's README sets through these.
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        // As LoginService.buildUrl: "https://" + server name + domain typed at login.
        String url = "https://" + "127.0.0.1" + ":" + server.port();
        NoOpLogger logger = new NoOpLogger();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(new OkHttpClient.Builder().build())
                .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper()))
                .build();
        ApiWrapper apiWrapper = new ApiWrapper(retrofit.create(OAuth2Api.class));
        NonEmptyListValidator validator = new NonEmptyListValidator(apiWrapper);
        runner = new NetworkJobRunner(logger, url,
                new RetrofitJobExecutor(new ResponseConverter(logger), validator, apiWrapper),
                validator,
                new ChainedResponseHandler(
                        new RefreshTokenInvalidHandler(),
                        new RefreshTokenExpiredHandler(),
                        new DisabledUserHandler(),
                        new NewDeviceHandler(),
                        new RoleHandler(),
                        new TooManyRequestsHandler(),
                        new AppUpdateErrorHandler(new SyncEventBus(logger)),
                        new BadRequestHandler(),
                        new BadRequestHandler(),
                        new NotFoundHandler()));
    }

    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        if (server != null) server.stop();
    }

    private AccessToken login(String user, String password) throws BaseNetworkException {
        return new AccessTokenFetcher(new NoOpLogger(), runner,
                new PasswordAuthRequest("imei-1", user, password)).fetchToken();
    }

    @Test
    public void rightPasswordGetsATokenPair() throws Exception {
        AccessToken token = login("tech@example.com", "secret1");

        assertNotNull(token.getAccessToken());
        assertNotNull(token.getRefreshToken());
    }

    @Test
    public void wrongPasswordIsABadRequestAndADisabledUserIsRefused() throws Exception {
        try {
            login("tech@example.com", "wrong");
            fail("wrong password logged in");
        } catch (NetworkGeneralException e) {
            assertEquals(NetworkErrorType.GENERAL_BAD_REQUEST, e.getErrorType());
        }
        try {
            login("gone@example.com", "secret3");
            fail("disabled user logged in");
        } catch (NetworkAuthorizationException e) {
            assertEquals(NetworkErrorType.AUTH_UNAUTHORIZED_DISABLED, e.getErrorType());
        }
    }
}
