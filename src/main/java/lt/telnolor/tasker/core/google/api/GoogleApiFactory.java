/*
 * Creates the Retrofit client for the Google Maps web service interface and formats route
 * locations into the text those requests take. Each create call builds a new OkHttp client with
 * two logging interceptors, then a Retrofit instance over it that parses JSON with Jackson and
 * adapts calls for RxJava 2.
 */
package lt.telnolor.tasker.core.google.api;

import app.logging.Logger;

import app.network.util.LoggerAdapter;

import lt.telnolor.tasker.core.database.routes.RouteLocationEntity;
import okhttp3.logging.HttpLoggingInterceptor;
import lt.telnolor.tasker.core.utils.analytics.EventLogger;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class GoogleApiFactory {

    public static final String BASE_URL = "https://maps.googleapis.com";

    public static GoogleApis create(Logger logger, EventLogger appLogger){
        return create(logger, appLogger, BASE_URL);
    }

    /**
     * The appLogger argument is not used when building the client. The base URL is the settings'
     * directions service (AppSettingsImpl.getDirectionsBaseUrl), Google's host by default.
     */
    public static GoogleApis create(Logger logger, EventLogger appLogger, String baseUrl){
            // As a network interceptor it sees each request as sent on the wire, after OkHttp adds
            // its own headers.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new lt.telnolor.tasker.core.sync2.logging.HttpLoggingInterceptor());

        // Application-level OkHttp logging at BASIC records request and response lines, without
        // headers or bodies.
        httpClient.addInterceptor(createLoggingInterceptor(logger));

        final OkHttpClient client = httpClient.build();

            // The Jackson converter fills the response models, and the RxJava 2 adapter lets
            // GoogleApis declare Observable return types beside Call.
            final Retrofit.Builder builder =
                    new Retrofit.Builder()
                            .client(client)
                            .baseUrl(baseUrl)
                            .addConverterFactory(JacksonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

            final Retrofit retrofit = builder.build();

        return retrofit.create(GoogleApis.class);
    }

    private static HttpLoggingInterceptor createLoggingInterceptor(Logger logger) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new LoggerAdapter(logger));
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        return loggingInterceptor;
    }

    /**
     * Coordinates win over the caption. Caption "Main St 5" with latitude "54.6" and longitude
     * "25.2" gives "54.6,25.2"; without both coordinates it gives "Main+St+5". A null location
     * gives "".
     */
    public static String formatLocation(RouteLocationEntity location) {
        String transformedLocation = "";
        if (location != null) {
            transformedLocation = location.caption == null ? "" : location.caption.replace(" ", "+");

            if (location.latitude != null && !location.latitude.equals("") &&
                    location.longitude != null && !location.longitude.equals("")) {
                transformedLocation = location.latitude + "," + location.longitude;
            }
        }
        return transformedLocation;
    }
}
