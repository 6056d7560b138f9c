/*
 * Response for a reply with no content: it always reports success, no error and no protocol, and
 * returns a new EmptyNetworkEntity on each entity() call.
 */
package lt.telnolor.network.response_converter.entities;

import app.network.api.ErrorInfo;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;

import lt.telnolor.network.errors.exceptions.NetworkErrorType;

import okhttp3.ResponseBody;

public class EmptyResponse implements NetworkResponse {
    final int statusCode;
    final ResponseBody body;

    public EmptyResponse(int statusCode, ResponseBody body) {
        this.statusCode = statusCode;
        this.body = body;
    }


    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public NetworkErrorType getException() {
        // The exception is non-null even though the response succeeds, so only isSuccessful tells
        // success here.
        return NetworkErrorType.GENERAL_DEFAULT;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public NetworkEntity entity() {
        return new EmptyNetworkEntity();
    }

    @Override
    public ErrorInfo getError() {
        return null;
    }

    @Override
    public String protocol() {
        return null;
    }
}
