/*
 * Error body read from JSON: the constructor's four annotated parameters take the keys error,
 * error_description, code and message, and type() and message() each choose among those values
 * with a fallback.
 */
package lt.telnolor.network.response_converter.entities;

import android.annotation.SuppressLint;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import app.network.api.ErrorInfo;

public class ApiError implements ErrorInfo, Serializable {
    String error;
    String errorDescription;
    Integer code;
    String fallbackMessage;

    public ApiError(@JsonProperty("error") String error,
                    @JsonProperty("error_description") String errorDescription,
                    @JsonProperty("code") Integer code,
                    @JsonProperty("message") String message) {
        this.error = error;
        this.errorDescription = errorDescription;
        this.code = code;
        this.fallbackMessage = message;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String type() {
        // Without a description the type is built from code and error, e.g. code 401 and error "x"
        // give "401: x"; %d follows the default locale.
        return errorDescription == null ?
                String.format("%d: %s", code, error) :
                errorDescription;
    }

    @Override
    public String message() {
        // The error field wins; the JSON message value is used only when error is null.
        return error == null ? fallbackMessage : error;
    }
}
