/*
 * Response that reports success with an ImageNotFoundNetworkEntity instead of an error, keeping
 * its status code and protocol. Since getError is null, callers can tell it apart only by the type
 * of its entity.
 */
package lt.telnolor.network.response_converter.entities;

import app.network.api.ErrorInfo;
import app.network.api.NetworkEntity;
import app.network.api.NetworkResponse;

import lt.telnolor.network.errors.exceptions.NetworkErrorType;

import okhttp3.ResponseBody;

public class ImageNotFoundResponse implements NetworkResponse {
    int statusCode;
    ResponseBody body;
    String protocolName;

    public ImageNotFoundResponse(int statusCode, ResponseBody body, String protocolName) {
        this.statusCode = statusCode;
        this.body = body;
        this.protocolName = protocolName;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public NetworkErrorType getException() {
        // As in EmptyResponse, a non-null exception comes together with success, so the exception
        // alone does not mean failure.
        return NetworkErrorType.GENERAL_DEFAULT;
    }

    @Override
    public boolean isSuccessful() {
        return true;
    }

    @Override
    public NetworkEntity entity() {
        // A new entity is built on each call, so compare by type, not by identity.
        return new ImageNotFoundNetworkEntity();
    }

    @Override
    public String protocol() {
        return protocolName;
    }

    @Override
    public ErrorInfo getError() {
        return null;
    }
}
