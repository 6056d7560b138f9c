/*
 * Error info that carries only a text message, used by BasicNetworkResponse for failures it builds
 * itself; type() is always null.
 */
package lt.telnolor.network.response_converter.entities;

import java.io.Serializable;

import app.network.api.ErrorInfo;

public class BasicNetworkError implements ErrorInfo, Serializable {

    public BasicNetworkError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    String errorMessage;

    @Override
    public String type() {
        return null;
    }

    @Override
    public String message() {
        // A null message becomes "Unknown error!" here, while toString prints the raw field and so
        // may show null.
        return errorMessage == null ? "Unknown error!" : errorMessage;
    }

    @Override
    public String toString() {
        return "BasicNetworkError{" +
                "message=\'" + errorMessage + '\'' +
                '}';
    }
}
