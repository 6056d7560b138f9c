/*
 * Entity that holds an unparsed body as a stream, together with its length and headers, for
 * callers that read the bytes themselves.
 */
package lt.telnolor.network.response_converter.entities;

import java.io.InputStream;

import app.network.api.NetworkEntity;
import app.network.api.StreamBody;

import okhttp3.Headers;

public class RawNetworkEntity implements NetworkEntity, StreamBody {
    private final long contentLength;
    private final InputStream stream;
    private final Headers headers;

    public RawNetworkEntity(long contentLength, InputStream stream, Headers headers) {
        this.contentLength = contentLength;
        this.stream = stream;
        this.headers = headers;
    }

    @Override
    public long getContentLength() {
        return contentLength;
    }

    public Headers getHeaders() {
        return headers;
    }

    @Override
    public InputStream getStream() {
        // The same stream object is returned on every call, so one reader's progress shows for
        // every later reader.
        return stream;
    }
}
