/*
 * Feeds retrofit responses to ResponseConverter and checks how each becomes a NetworkResponse. A
 * parsed body passes through and a raw body becomes a stream entity. An error body is parsed into
 * the error, while a 404 on a picture path counts as success with a not-found entity. Status 426
 * maps to the app-update error type, and a null response gives a conversion error.
 */
package app.network.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.logging.NoOpLogger;
import app.network.api.NetworkResponse;
import lt.telnolor.network.errors.exceptions.NetworkErrorType;
import lt.telnolor.network.response_converter.entities.EmptyNetworkEntity;
import lt.telnolor.network.response_converter.entities.ImageNotFoundNetworkEntity;
import lt.telnolor.network.response_converter.entities.RawNetworkEntity;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

public class ResponseConverterTest {

    private final ResponseConverter converter = new ResponseConverter(new NoOpLogger());

    /**
     * Builds an error response with a chosen status and request URL, since the converter's
     * handling depends on both; Response.error refuses a successful status, so the code must lie
     * outside 200 to 299.
     */
    private static Response<Object> failure(int code, String url, String json) {
        okhttp3.Response raw = new okhttp3.Response.Builder()
                .code(code).message("failed").protocol(Protocol.HTTP_1_1)
                .request(new Request.Builder().url(url).build())
                .build();
        return Response.error(ResponseBody.create(MediaType.parse("application/json"), json), raw);
    }

    @Test
    public void parsedEntityIsPassedOn() {
        EmptyNetworkEntity entity = new EmptyNetworkEntity();

        NetworkResponse response = converter.convert(
                Response.success(entity, Headers.of("Content-Type", "application/json")));

        assertTrue(response.isSuccessful());
        assertSame(entity, response.entity());
        // Response.success builds its raw response with HTTP/1.1, whose protocol name prints as
        // http/1.1.
        assertEquals("http/1.1", response.protocol());
    }

    @Test
    public void downloadedFileBecomesRawStream() {
        ResponseBody png = ResponseBody.create(MediaType.parse("image/png"), new byte[] {1, 2, 3});

        NetworkResponse response = converter.convert(
                Response.success(png, Headers.of("Content-Type", "image/png")));

        assertTrue(response.isSuccessful());
        // The three body bytes give a content length of 3.
        assertEquals(3, ((RawNetworkEntity) response.entity()).getContentLength());
    }

    @Test
    public void serverErrorBodyIsParsed() {
        NetworkResponse response = converter.convert(failure(401, "https://tasker.example/api/v2/tasks",
                "{\"error\":\"new_device\",\"error_description\":\"Device already registered\"}"));

        assertFalse(response.isSuccessful());
        assertEquals(401, response.getStatusCode());
        // The body's error field is expected from message() and error_description from type().
        assertEquals("new_device", response.getError().message());
        assertEquals("Device already registered", response.getError().type());
    }

    @Test
    public void missingPictureIsItsOwnResult() {
        NetworkResponse response = converter.convert(
                failure(404, "https://tasker.example/api/v2/pictures/17", "{}"));

        // The 404 on a picture path is not a failure: it yields a success carrying
        // ImageNotFoundNetworkEntity.
        assertTrue(response.isSuccessful());
        assertTrue(response.entity() instanceof ImageNotFoundNetworkEntity);
    }

    @Test
    public void upgradeRequiredAsksForAppUpdate() {
        NetworkResponse response = converter.convert(failure(426, "https://tasker.example/api/v2/tasks", "{}"));

        assertFalse(response.isSuccessful());
        assertEquals(NetworkErrorType.GENERAL_APP_UPDATE, response.getException());
    }

    @Test
    public void missingResponseIsConvertError() {
        // A null response is reported through the exception type rather than thrown.
        assertEquals(NetworkErrorType.CRITICAL_CONVERT, converter.convert(null).getException());
    }
}
