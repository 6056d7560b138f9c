/*
 * Network result that only the nested Builder can create: each public builder method fills the
 * fields and calls the private build(). withError, withDefaultError, withErrorType and
 * fromResponse yield failures with success false and a non-null error and exception. withEntity
 * yields a success with null error and exception, or falls back to a failure when the data is
 * missing or of the wrong type. The builder keeps its fields between calls, and only withEntity
 * sets protocolName.
 */
package lt.telnolor.network.response_converter.entities;

import java.util.List;

import app.network.api.ErrorInfo;
import app.network.api.NetworkEntity;

import lt.telnolor.network.errors.exceptions.NetworkErrorType;

public class BasicNetworkResponse implements app.network.api.NetworkResponse {
    int statusCode;
    boolean success;
    ErrorInfo error;
    NetworkEntity entity;
    NetworkErrorType exception;
    String protocolName;

    @Override
    public ErrorInfo getError() {
        return error;
    }

    @Override
    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public NetworkErrorType getException() {
        return exception;
    }

    @Override
    public boolean isSuccessful() {
        return success;
    }

    @Override
    public NetworkEntity entity() {
        return entity;
    }

    @Override
    public String protocol() {
        return protocolName;
    }

    /**
     * Private, so instances come only from Builder.build, which copies the builder's fields.
     */
    private BasicNetworkResponse() {

    }

    public static class Builder {
        int statusCode;
        boolean success;
        ErrorInfo error;
        NetworkEntity entity;
        NetworkErrorType exception;
        String protocolName;

        private BasicNetworkResponse build() {
            BasicNetworkResponse networkResponse = new BasicNetworkResponse();

            networkResponse.statusCode = this.statusCode;
            networkResponse.success = this.success;
            networkResponse.error = this.error;
            networkResponse.entity = this.entity;
            networkResponse.exception = this.exception;
            networkResponse.protocolName = this.protocolName;

            return networkResponse;
        }

        public BasicNetworkResponse withError(int statusCode, ErrorInfo errorInfo, NetworkErrorType networkErrorType) {
            this.statusCode = statusCode;
            this.success = false;

            this.error = errorInfo;
            this.exception = networkErrorType;
            // A missing error falls back to the GENERAL_DEFAULT message, even when a more specific
            // type was passed.
            if (error == null) {
                this.error = new BasicNetworkError(
                        NetworkErrorType.GENERAL_DEFAULT.getMessage());
            }

            this.entity = null;
            if (exception == null) {
                this.exception = NetworkErrorType.GENERAL_DEFAULT;
            }


            return build();
        }

        public BasicNetworkResponse withDefaultError() {
            return withErrorType(NetworkErrorType.GENERAL_DEFAULT);
        }

        public BasicNetworkResponse withErrorType(NetworkErrorType networkErrorType) {
            // A null type is treated as CRITICAL_DEFAULT, and the status code comes from the type,
            // not from any HTTP reply.
            networkErrorType = networkErrorType != null ?
                    networkErrorType : NetworkErrorType.CRITICAL_DEFAULT;

            this.statusCode = networkErrorType.getCode();
            this.success = false;

            this.error = new BasicNetworkError(
                    networkErrorType.getMessage());

            this.entity = null;
            this.exception = networkErrorType;

            return build();
        }

        public BasicNetworkResponse fromResponse(app.network.api.NetworkResponse networkResponse,
                                    NetworkErrorType networkErrorType) {
            // A missing source response or a missing type gives the CRITICAL_DEFAULT failure
            // through withErrorType(null).
            if (networkResponse == null) {
                return withErrorType(null);
            }
            if (networkErrorType == null) {
                return withErrorType(null);
            }
            // The status code is copied, so callers can branch on it after a handled failure.
            this.statusCode = networkResponse.getStatusCode();
            this.success = false;
            this.error = networkResponse.getError();
            if (error == null) {
                this.error = new BasicNetworkError(
                        networkErrorType.getMessage());
            }

            // The source's entity is carried over even though the result is marked as failed.
            this.entity = networkResponse.entity();
            this.exception = networkErrorType;

            return build();
        }

        public BasicNetworkResponse withEntity(int statusCode, Object data, String protocol) {
            // A 204 with no body counts as success with an empty entity: (204, null) succeeds,
            // while (200, null) fails as GENERAL_RESPONSE_NULL.
            if(statusCode == 204 && data == null) {
                data = new EmptyNetworkEntity();
            }

            if (data == null) {
                return withErrorType(NetworkErrorType.GENERAL_RESPONSE_NULL);
            }

            boolean isList = data instanceof List;

            // Every element must be a NetworkEntity, and one stray item fails the whole list; an
            // empty list passes and becomes an empty NetworkList.
            if (isList) {
                List list = (List) data;
                for (Object item : list) {
                    if (!(item instanceof NetworkEntity)) {
                        return withErrorType(NetworkErrorType.GENERAL_RESPONSE_WRONG_TYPE);
                    }
                }

            } else if(!(data instanceof NetworkEntity)) {
                return withErrorType(NetworkErrorType.GENERAL_RESPONSE_WRONG_TYPE);
            }

            this.statusCode = statusCode;
            this.success = true;

            // Clearing error and exception matters because the builder still holds values from any
            // earlier failure call.
            this.error = null;

            this.entity = isList ? new NetworkList((List) data) : (NetworkEntity) data;
            this.exception = null;
            this.protocolName = protocol;

            return build();
        }
    }

}
