package lt.telnolor.tasker.core.sync2.services;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.network.api.NetworkResponse;
import app.network.response.body.JsonResponseParser;
import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.network.entities.generic.PageableEntity;
import lt.telnolor.tasker.core.auth2.OAuth2Api;
import lt.telnolor.tasker.core.models.ClientEntity;
import lt.telnolor.tasker.core.sync2.TaskerObjectMapper;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import n.response.handler.status.DisabledUserHandler;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import stubs.taskserver.TaskServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Starts the task server stand-in (stubs/taskserver) on 127.0.0.1 with a free port and talks to it
 * through the app's own Retrofit interfaces, OAuth2Api and TaskerApi: a login, the error replies the
 * app's handlers look for, and a two-page download of clients.
 */
public class TaskServerStandInTest {

    private TaskServer server;
    private Path dir;
    private OkHttpClient http;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        dir = Files.createTempDirectory("taskserver");
        server = TaskServer.start("127.0.0.1", 0, Paths.get("stubs/taskserver/seed.json"), dir);
        // The trust the app's SslProvider builds from R.raw.user_trust: the stand-in's own certificate.
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null, null);
        try (InputStream in = Files.newInputStream(server.certificatePem())) {
            int i = 0;
            for (Certificate c : CertificateFactory.getInstance("X.509").generateCertificates(in))
                keyStore.setCertificateEntry("user_trust_" + i++, c);
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        X509TrustManager trustManager = (X509TrustManager) tmf.getTrustManagers()[0];
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, new X509TrustManager[]{trustManager}, null);
        http = new OkHttpClient.Builder().sslSocketFactory(ssl.getSocketFactory(), trustManager).build();
        // As LoginService.buildUrl: "https://" + the server name typed at login + the domain suffix.
        baseUrl = "https://" + "127.0.0.1" + ":" + server.port();
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private <T> T api(Class<T> type, OkHttpClient client) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
            .addConverterFactory(JacksonConverterFactory.create(new TaskerObjectMapper())).build().create(type);
    }

    @Test
    public void logsInAndDownloadsClientsInTwoPages() throws Exception {
        OAuth2Api auth = api(OAuth2Api.class, http);

        Response<AccessToken> wrong = auth.login(new PasswordAuthRequest("imei-1", "tech@example.com", "wrong")).execute();
        assertEquals(400, wrong.code());
        assertEquals("invalid_grant", JsonResponseParser.buildResult(400, wrong.errorBody().string()).getError().message());

        Response<AccessToken> disabled = auth.login(new PasswordAuthRequest("imei-1", "gone@example.com", "secret3")).execute();
        NetworkResponse disabledResponse = JsonResponseParser.buildResult(disabled.code(), disabled.errorBody().string());
        assertTrue(new DisabledUserHandler().shouldRetry(disabledResponse));

        Response<AccessToken> login = auth.login(new PasswordAuthRequest("imei-1", "tech@example.com", "secret1")).execute();
        assertEquals(200, login.code());
        String token = login.body().getAccessToken();
        assertNotNull(token);
        assertNotNull(login.body().getRefreshToken());

        OkHttpClient authorized = http.newBuilder().addNetworkInterceptor(chain -> chain.proceed(chain.request().newBuilder()
            .header("Authorization", "Bearer " + token).header("Accept", "application/json").build())).build();
        TaskerApi tasker = api(TaskerApi.class, authorized);

        PageableEntity<ClientEntity> first = tasker.downloadClients(1, 0L).execute().body();
        assertEquals(2, first.getItems().size());
        assertTrue(first.isNextPage());
        assertEquals(2, first.getNextPage());

        PageableEntity<ClientEntity> second = tasker.downloadClients(first.getNextPage(), 0L).execute().body();
        List<ClientEntity> rest = second.getItems();
        assertEquals(1, rest.size());
        assertFalse(second.isNextPage());
        assertEquals("UAB Beta", rest.get(0).getTitle());
        assertTrue(rest.get(0).getVersion() > first.getItems().get(1).getVersion());

        // A later sync that holds the newest version gets nothing new.
        PageableEntity<ClientEntity> none = tasker.downloadClients(1, rest.get(0).getVersion()).execute().body();
        assertEquals(0, none.getItems().size());
    }
}
