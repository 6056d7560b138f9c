/*
 * Turns a Retrofit response into the app's NetworkResponse. Successful responses keep their status
 * code and protocol name; a binary Content-Type gets its body wrapped as a raw stream entity, and
 * any other body is passed on as is. Failed responses are sorted by status: a 404 on the picture
 * API or on a PUT, an upgrade-required status, or otherwise a JSON error body handed to
 * JsonResponseParser. Argument, null and I/O failures during conversion are logged and reported as
 * CRITICAL_CONVERT.
 */
package app.network.response;

import com.google.common.base.Strings;

import java.io.IOException;

import network.UrlChecks;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;
import app.network.response.body.JsonResponseParser;
import app.network.response.body.RawBody;
import app.network.response.convert.Converter;
import app.logging.Logger;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.response_converter.entities.ApkUpdateRequiredError;
import lt.telnolor.network.response_converter.entities.BasicNetworkResponse;
import lt.telnolor.network.response_converter.entities.EmptyResponse;
import lt.telnolor.network.response_converter.entities.ImageNotFoundResponse;
import lt.telnolor.sync_abs.ExtendedHttpErrorCodes;
import lt.telnolor.sync_abs.HttpErrorCodes;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class ResponseConverter implements Converter<Response> {

    public static final String TAG = "a";

    private final Logger logger;


    public ResponseConverter(final Logger logger) {
        this.logger = logger;
    }


    @Override
    public NetworkResponse convert(final Response response) {
        // A null response gets the same critical result as a failed conversion, but nothing is
        // logged.
        if (response == null) {
            return new BasicNetworkResponse.Builder().withErrorType(NetworkErrorType.CRITICAL_CONVERT);
        }

        try {

            final NetworkEntity networkResponseEntity;
            if (response.isSuccessful()) {
                // The switch below compares the whole header value, so a value with parameters,
                // such as "image/png; charset=x", takes the default branch.
                final String contentType = response.headers().get("Content-Type");
                // A missing or empty Content-Type is handled like the default branch: the body
                // object is passed on unchanged.
                if (Strings.isNullOrEmpty(contentType)) {
                    final NetworkResponse resultData = new BasicNetworkResponse.Builder().withEntity(
                            response.code(),
                            response.body(),
                            response.raw().protocol().toString()
                    );
                    return resultData;
                }

                switch (contentType) {
                    case "image/png":
                    case "image/jpeg":
                    case "image/jpg":
                    case "image/*":
                    case "application/pdf":
                    case "application/x-gzip":
                    case "application/octet-stream":
                    case "application/vnd.android.package-archive":
                        // The body's byte stream is handed to the entity unread, together with its
                        // length and the headers, so whoever receives the entity consumes it.
                        networkResponseEntity = new RawBody((ResponseBody) response.body(), response.headers()).toEntity();
                        final NetworkResponse resultData = new BasicNetworkResponse.Builder().withEntity(
                                response.code(),
                                networkResponseEntity,
                                response.raw().protocol().toString()
                        );
                        return resultData;
                    default:
                        return new BasicNetworkResponse.Builder().withEntity(
                                response.code(),
                                response.body(),
                                response.raw().protocol().toString()
                        );
                }
            }
            else {
                // A 404 that is neither a picture request nor a PUT falls through to the JSON
                // error parsing below.
                if (response.code() == HttpErrorCodes.NOT_FOUND) {
                    // The check uses the URL of the request that OkHttp actually sent, taken from
                    // the raw response.
                    if (UrlChecks.isPictureApiUrl(response.raw().request().url())) {
                        return new ImageNotFoundResponse(
                                HttpErrorCodes.NOT_FOUND,
                                response.errorBody(),
                                response.raw().protocol().toString()
                        );
                    }
                    else if (response.raw().request().method().equals("PUT")) {
                        // A 404 on a PUT becomes an empty response that still carries the code and
                        // the error body.
                        return new EmptyResponse(response.code(), response.errorBody());
                    }


                }
                else if (response.code() == ExtendedHttpErrorCodes.UPGRADE_REQUIRED) {
                    // The error body is wrapped unread in ApkUpdateRequiredError and tagged as
                    // GENERAL_APP_UPDATE.
                    return new BasicNetworkResponse.Builder().withError(ExtendedHttpErrorCodes.UPGRADE_REQUIRED, new ApkUpdateRequiredError(response.errorBody()), NetworkErrorType.GENERAL_APP_UPDATE);
                }
                // string() reads the whole error body into memory; a null errorBody throws
                // NullPointerException and a read failure throws IOException, and both are caught
                // below.
                return JsonResponseParser.buildResult(response.code(), response.errorBody().string());
            }
        }
        catch (IllegalArgumentException e) {
            logger.errorWithThrowable(TAG, "error: ", e);
            return new BasicNetworkResponse.Builder().withErrorType(NetworkErrorType.CRITICAL_CONVERT);
        }
        catch (NullPointerException e) {
            logger.errorWithThrowable(TAG, "error: ", e);
            return new BasicNetworkResponse.Builder().withErrorType(NetworkErrorType.CRITICAL_CONVERT);
        }
        catch (IOException e) {
            logger.errorWithThrowable(TAG, "error: ", e);
            return new BasicNetworkResponse.Builder().withErrorType(NetworkErrorType.CRITICAL_CONVERT);
        }
    }
}
