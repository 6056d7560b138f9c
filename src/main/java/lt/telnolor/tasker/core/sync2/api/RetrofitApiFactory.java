/*
 * Builds NetworkJobRunner instances over Retrofit and OkHttp in three variants that differ in
 * interceptors, old-platform TLS setup, timeouts and response handlers. Each method builds an
 * OkHttpClient, wraps a Retrofit proxy of the API interface in an ApiWrapper, and passes that
 * wrapper, a NonEmptyListValidator built on it and a ChainedResponseHandler to a new
 * NetworkJobRunner. The constructor's loggers, converter factory, event bus and TLS pair are
 * shared by every runner built, while clients, wrappers and handlers are new on each call.
 */
package lt.telnolor.tasker.core.sync2.api;

import android.os.Build;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import app.logging.Logger;
import app.network.interceptor.AuthInterceptor;
import app.network.response.ResponseConverter;
import app.network.util.LoggerAdapter;
import app.network.util.NonEmptyListValidator;
import app.network.wrap.ApiWrapper;

import lt.telnolor.sync_abs.job.events.EventBus;
import lt.telnolor.sync_abs.service.AuthProvider;
import lt.telnolor.tasker.core.sync2.logging.HttpLoggingInterceptor;
import lt.telnolor.tasker.core.sync2.services.TaskerApi;
import lt.telnolor.tasker.core.sync2.update.AppUpdateErrorHandler;

import androidx.annotation.NonNull;

import n.response.handler.ChainedResponseHandler;
import n.response.handler.status.BadRequestHandler;
import n.response.handler.status.DisabledUserHandler;
import n.response.handler.status.InvalidAccessTokenHandler;
import n.response.handler.status.NewDeviceHandler;
import n.response.handler.status.NotFoundHandler;
import n.response.handler.status.RefreshTokenExpiredHandler;
import n.response.handler.status.RefreshTokenInvalidHandler;
import n.response.handler.status.RoleHandler;
import n.response.handler.status.TooManyRequestsHandler;

import network.NetworkJobRunner;
import network.RetrofitJobExecutor;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitApiFactory implements ApiFactory {
    /**
     * Logger used by the BASIC logging interceptor, every ResponseConverter and every
     * NetworkJobRunner.
     */
    private final Logger serverConfig;
    /**
     * Logger handed only to AuthInterceptor in createAuthenticatedApi.
     */
    private final Logger authConfig;
    private final JacksonConverterFactory converterFactory;
    private final SSLSocketFactory sslSocketFactory;
    private final X509TrustManager trustManager;
    private final EventBus eventBus;

    public RetrofitApiFactory(@NonNull Logger serverConfig, @NonNull Logger authConfig, @NonNull EventBus eventBus, @NonNull JacksonConverterFactory jacksonConverterFactory, SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.serverConfig = serverConfig;
        this.authConfig = authConfig;
        this.eventBus = eventBus;
        this.converterFactory = jacksonConverterFactory;
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    private okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor() {
        // Application-level interceptor at BASIC level, so only request and response lines are
        // logged, routed through LoggerAdapter into serverConfig.
        okhttp3.logging.HttpLoggingInterceptor interceptor = new okhttp3.logging.HttpLoggingInterceptor(new LoggerAdapter(serverConfig));
        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    @Override
    public NetworkJobRunner createApi(Class apiClass, String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // The project's HttpLoggingInterceptor runs as a network interceptor and sees each request
        // as sent on the wire, while the OkHttp logger below runs once per call as an application
        // interceptor.
        builder.addNetworkInterceptor(new HttpLoggingInterceptor());
        builder.addInterceptor(createLoggingInterceptor());

        // API 21 and below use the supplied socket factory and trust manager
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }

        OkHttpClient client = builder.build();

        // Retrofit's baseUrl throws IllegalArgumentException for a string that is not a valid HTTP
        // URL or whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(converterFactory)
            .build();

        // retrofit.create builds a dynamic proxy, so apiClass must be an interface; the same
        // ApiWrapper feeds both the validator and the executor.
        ApiWrapper apiWrapper = new ApiWrapper(retrofit.create(apiClass));
        NonEmptyListValidator validator = new NonEmptyListValidator(apiWrapper);
        // The handlers go to ChainedResponseHandler in the listed order; this variant includes
        // AppUpdateErrorHandler, which posts update info to eventBus, but not
        // InvalidAccessTokenHandler.
        NetworkJobRunner network = new NetworkJobRunner(serverConfig,
            url,
            new RetrofitJobExecutor(new ResponseConverter(serverConfig), validator, apiWrapper),
            validator,
            new ChainedResponseHandler(
                new RefreshTokenInvalidHandler(),
                new RefreshTokenExpiredHandler(),
                new DisabledUserHandler(),
                new NewDeviceHandler(),
                new RoleHandler(),
                new TooManyRequestsHandler(),
                new AppUpdateErrorHandler(eventBus),
                new BadRequestHandler(),
                new BadRequestHandler(),
                new NotFoundHandler()
            )
        );
        return network;
    }

    /**
     * Like createApi but with only the BASIC application logger: no project network interceptor
     * and no TLS override on old API levels, so platform defaults apply.
     */
    @Override
    public NetworkJobRunner createLocalApi(Class apiClass, String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(createLoggingInterceptor());

        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(converterFactory)
            .build();

        ApiWrapper apiWrapper = new ApiWrapper(retrofit.create(apiClass));
        NonEmptyListValidator validator = new NonEmptyListValidator(apiWrapper);
        // Unlike createApi, the expired-token handler comes before the invalid-token one, and
        // neither AppUpdateErrorHandler nor InvalidAccessTokenHandler is included.
        NetworkJobRunner network = new NetworkJobRunner(serverConfig,
            url,
            new RetrofitJobExecutor(new ResponseConverter(serverConfig), validator, apiWrapper),
            validator,
            new ChainedResponseHandler(
                new RefreshTokenExpiredHandler(),
                new RefreshTokenInvalidHandler(),
                new DisabledUserHandler(),
                new NewDeviceHandler(),
                new RoleHandler(),
                new TooManyRequestsHandler(),
                new BadRequestHandler(),
                new NotFoundHandler()
            )
        );
        return network;
    }

    /**
     * The session's getUsername() value serves as both the Retrofit base URL and the runner's
     * address, and the interface is always TaskerApi.
     */
    @Override
    public NetworkJobRunner createAuthenticatedApi(AuthProvider accountSession, Authenticator authenticator) {
        // Network interceptors run in the order added, so AuthInterceptor processes each outgoing
        // request before the project HttpLoggingInterceptor sees it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .addNetworkInterceptor(new AuthInterceptor(authConfig, accountSession))
            .addNetworkInterceptor(new HttpLoggingInterceptor());

        builder.addInterceptor(createLoggingInterceptor());

        // API 21 and below use the supplied socket factory and trust manager
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }

        // Writes may take up to 60 seconds and reads 20; the other two variants keep OkHttp's
        // 10-second defaults.
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        // OkHttp calls this Authenticator when a response carries a 401 challenge, letting it
        // return a request to retry or null to give up.
        builder.authenticator(authenticator);
        OkHttpClient client = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(accountSession.getUsername())
            .client(client)
            .addConverterFactory(converterFactory)
            .build();

        ApiWrapper apiWrapper = new ApiWrapper(retrofit.create(TaskerApi.class));
        NonEmptyListValidator validator = new NonEmptyListValidator(apiWrapper);
        // The fullest handler chain: it adds InvalidAccessTokenHandler after RoleHandler and, like
        // createApi, includes AppUpdateErrorHandler.
        NetworkJobRunner network = new NetworkJobRunner(serverConfig,
            accountSession.getUsername(),
            new RetrofitJobExecutor(new ResponseConverter(serverConfig), validator, apiWrapper),
            validator,
            new ChainedResponseHandler(
                new RefreshTokenExpiredHandler(),
                new RefreshTokenInvalidHandler(),
                new DisabledUserHandler(),
                new NewDeviceHandler(),
                new RoleHandler(),
                new InvalidAccessTokenHandler(),
                new TooManyRequestsHandler(),
                new AppUpdateErrorHandler(eventBus),
                new BadRequestHandler(),
                new BadRequestHandler(),
                new NotFoundHandler()
            )
        );
        return network;
    }

}
