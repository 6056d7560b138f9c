/*
 * Sends crash reports and other events to Sentry. init sets up the static Sentry client.
 * setUserContext then attaches device, app and user details to that client's context, so later
 * events carry them. sendMessage, reportException and reportHttpError do not capture on the
 * caller's thread; each hands the work to one shared background executor. RequestData holds an
 * HTTP exchange with its bodies parsed into maps, and reportHttpError sends it as JSON only for
 * statuses 400 and 500.
 */
package lt.telnolor.tasker.core.reports;

import android.content.Context;
import android.os.Build;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.sentry.event.UserBuilder;

import io.sentry.Sentry;
import io.sentry.android.AndroidSentryClientFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lt.telnolor.tasker.core.AppConfig;
import lt.telnolor.tasker.core.auth2.AccountSession;
import lt.telnolor.tasker.core.models.core.users.UserEntity;
import lt.telnolor.tasker.demo.R;

/**
 * Facilitates crash reporting and reporting of other other messages to sentry server.
 */

public class CrashReporter {

    private static final String TAG = "a";

    /**
     * One worker thread runs each queued capture in submission order, so callers of the reporting
     * methods return without waiting on Sentry.
     */
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Queues the text as a Sentry message event; the call returns at once and the capture runs
     * later on the executor thread.
     */
    public static void sendMessage(final String message) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Sentry.capture(message);
            }
        });
    }

    /**
     * Builds the static Sentry client with an Android client factory; the reporting methods and
     * setUserContext all go through that static client.
     */
    public static void init(Context context) {
        Sentry.init("https://SENTRY_PUBLIC_KEY@errors.example/3", new AndroidSentryClientFactory(context));
    }

    public static void setUserContext(Context context, AccountSession sessionDataProvider) {
        // AppConfig.SERVER_ID wins when it is not null; only then does the session username fill
        // in. The chosen value becomes both the server name and the domain_url extra.
        String username = AppConfig.SERVER_ID == null ? (sessionDataProvider.getUsername()) : AppConfig.SERVER_ID;
        // The owner entity and its user must be non-null here, or the email and guid lookups below
        // throw a NullPointerException.
        UserEntity user = sessionDataProvider.getOwnerEntity().getUser();
        Map<String, Object> extra = new HashMap<>(6);
        extra.put("package", context.getPackageName());
        extra.put("android version", Build.VERSION.RELEASE);
        extra.put("device brand", Build.MANUFACTURER);
        extra.put("device model", Build.MODEL);
        extra.put("core version", context.getResources().getString(R.string.core_version_name));
        extra.put("version", context.getResources().getString(R.string.version_name));
        extra.put("domain_url", username);

        // Works on the client stored by Sentry.init, so the server name and release set here apply
        // to events sent afterwards through that client.
        io.sentry.SentryClient options = Sentry.getStoredClient();
        options.setServerName(username);
        options.setRelease(context.getResources().getString(R.string.version_name));

        // Attaches the owner's email and guid, plus the extra map, to the Sentry context so later
        // events include them.
        Sentry.getContext().setUser(new UserBuilder().setEmail(user.getEmail()).setId(user.getGuid()).setData(extra).build());
    }

    /**
     * Queues the throwable for capture on the executor thread; the reported stack trace is the one
     * held by t, not the worker's.
     */
    public static void reportException(final Throwable t) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Sentry.capture(t);
            }
        });
    }

    /**
     * Shared by RequestData body parsing and by reportHttpError serialization.
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * Bodies are kept as parsed maps so the serialized report nests them as JSON objects rather
     * than escaped strings; the annotation fixes the key order in that JSON.
     */
    @JsonPropertyOrder({"url", "status", "requestBody", "responseBody"})
    public static class RequestData {
        private Map<String, Object> requestBody;
        private Map<String, Object> responseBody;
        private int status;
        private String url;

        // Each body is parsed in its own try, so a body that fails to parse does not stop the
        // other from being kept.
        public RequestData(String url, int status, String requestBody, String responseBody) {
            this.url = url;
            this.status = status;
            try {
                this.requestBody = mapper.readValue(requestBody,
                        new TypeReference<Map<String, Object>>() {
                        });
            } catch (Exception e) {
                // Any parse failure, such as text that is not a JSON object, leaves the field
                // null, and it then serializes as null.
                this.requestBody = null;
            }
            try {
                this.responseBody = mapper.readValue(responseBody,
                        new TypeReference<Map<String, Object>>() {
                        });
            } catch (Exception e) {
                this.responseBody = null;
            }
        }

        public Map<String, Object> getRequestBody() {
            return requestBody;
        }

        public Map<String, Object> getResponseBody() {
            return responseBody;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "RequestData{" +
                    "url='" + url + '\'' +
                    ", status=" + status +
                    ", requestBody=" + requestBody +
                    ", responseBody=" + responseBody +
                    '}';
        }
    }

    public static void reportHttpError(final RequestData requestData) {
        // Only the exact statuses 400 and 500 are sent; 404 or 502, for example, return without
        // queuing anything.
        if (requestData.getStatus() == 500 || requestData.getStatus() == 400) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Serializes through the getters in the declared key order and captures a
                        // BadRequestException built from that JSON; any failure in serializing or
                        // capturing is dropped silently.
                        Sentry.capture(new BadRequestException(mapper.writeValueAsString(requestData)));
                    } catch (Exception ignored) {
                    }

                }
            });
        }
    }
}
