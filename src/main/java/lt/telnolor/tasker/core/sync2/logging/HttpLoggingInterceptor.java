/*
 * Watches each OkHttp exchange and reports chosen failed responses to the log and the crash
 * reporter, without changing the response. intercept passes the request on unchanged. logExchange
 * then peeks at a copy of the response body, and logFailedResponse keeps only status 500 and 400.
 * Both are reported with request and response text. For a URL containing oauth/v2/token, a 500 is
 * reported without the request body and a 400 is not reported.
 */
package lt.telnolor.tasker.core.sync2.logging;

import java.io.BufferedReader;
import java.io.IOException;

import lt.telnolor.tasker.core.reports.CrashReporter;
import lt.telnolor.tasker.core.utils.logging.TaskLog;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "a";

    private String bodyToString(final RequestBody request) {
        // Multipart bodies are described by boundary and content type instead of being written
        // out, so file parts are never read into the log.
        if (request instanceof MultipartBody)
            return String.format(
                    "%s: %s; %s: %s",
                    "boundary", ((MultipartBody) request).boundary(),
                    "contentType", request.contentType()
            );

        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    private String readResponseBody(ResponseBody responseBody) {
        if (responseBody == null)
            return "";

        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(responseBody.charStream());
            String eachLine;
            // Lines are joined with no separator, so a multi-line body appears as one line.
            while ((eachLine = reader.readLine()) != null) {
                sb.append(eachLine);
            }
        } catch (Exception ex) {
            CrashReporter.reportException(ex);
            lt.telnolor.tasker.core.utils.CrashReporter.logException(ex);
        }

        return sb.toString();
    }

    private void logFailedResponse(String url, int code, RequestBody request, ResponseBody responseBody) {
        // Bodies of zero or unknown length arrive here as null and are never reported.
        if (responseBody == null)
            return;

        // Only codes 500 and 400 are reported; any other code falls through without logging.
        if (code == 500) {
            // For token URLs the request body is replaced by null, so bodyToString records it as
            // an empty string.
            reportError(url, code, url.contains("oauth/v2/token") ? null : request, responseBody);
            return;
        }

        if (code == 400) {
            if (url.contains("oauth/v2/token"))
                return;

            reportError(url, code, request, responseBody);
            return;
        }
    }

    private void reportError(String url, int code, RequestBody request, ResponseBody responseBody) {
        String stringRequestBody = bodyToString(request);
        String stringResponseBody = readResponseBody(responseBody);
        TaskLog.infoTagged(TAG,
                String.format("url: %s | code: %s | request: %s | response: %s",
                        url,
                        code,
                        stringRequestBody,
                        stringResponseBody));
        CrashReporter.reportHttpError(new CrashReporter.RequestData(url, code, stringRequestBody, stringResponseBody));
    }

    private void logExchange(RequestBody request, Response response) {
        try {
            long contentLength = response.body().contentLength();
            // peekBody copies up to contentLength bytes, leaving the body returned to the caller
            // unread. A length of 0, or -1 when unknown, skips the peek entirely.
            ResponseBody responseBody = contentLength > 0 ? response.peekBody(contentLength) : null;
            logFailedResponse(response.request().url().toString(), response.code(), request, responseBody);
        } catch (Exception e) {
            CrashReporter.reportException(e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        RequestBody request = chain.request().body();
        // Logging starts only after proceed returns, so a request that throws is not logged here
        // and its exception reaches the caller unchanged.
        Response response = chain.proceed(chain.request());
        logExchange(request, response);
        return response;
    }
}
