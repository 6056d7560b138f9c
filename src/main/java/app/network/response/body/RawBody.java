/*
 * Captures a response body's length and byte stream so they can be handed on as a
 * RawNetworkEntity.
 */
package app.network.response.body;

import java.io.InputStream;

import lt.telnolor.network.response_converter.entities.RawNetworkEntity;

import app.network.api.NetworkEntity;

import okhttp3.Headers;
import okhttp3.ResponseBody;

public class RawBody {

    private final long contentLength;
    private final InputStream stream;
    private Headers headers;

    public RawBody(final ResponseBody body, final Headers headers) {
        // OkHttp reports -1 when the length is unknown.
        contentLength = body.contentLength();
        // The stream is opened here and handed over unread.
        stream = body.byteStream();
        this.headers = headers;
    }

    public NetworkEntity toEntity() {
        return new RawNetworkEntity(contentLength, stream, headers);
    }
}
