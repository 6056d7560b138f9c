// Stand-in for okhttp3.logging.HttpLoggingInterceptor (com.squareup.okhttp3:logging-interceptor); no registry serves
// the 3.x line that matches OkHttp 3.14.9. Logs request and response lines, headers and bodies by level.
package okhttp3.logging;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

public final class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level { NONE, BASIC, HEADERS, BODY }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        if (level == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override public Response intercept(Chain chain) throws IOException {
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;
        RequestBody requestBody = request.body();

        String start = "--> " + request.method() + ' ' + request.url()
                + (chain.connection() != null ? " " + chain.connection().protocol() : "");
        if (!logHeaders && requestBody != null) {
            start += " (" + requestBody.contentLength() + "-byte body)";
        }
        logger.log(start);

        if (logHeaders) {
            logHeaders(request.headers());
            if (logBody && requestBody != null) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                logger.log("");
                logger.log(buffer.readString(UTF8));
            }
            logger.log("--> END " + request.method());
        }

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody != null ? responseBody.contentLength() : -1L;
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        logger.log("<-- " + response.code()
                + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms"
                + (!logHeaders ? ", " + bodySize + " body" : "") + ')');

        if (logHeaders) {
            logHeaders(response.headers());
            if (logBody && responseBody != null) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.buffer();
                if (contentLength != 0) {
                    logger.log("");
                    logger.log(buffer.clone().readString(UTF8));
                }
            }
            logger.log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }
}
