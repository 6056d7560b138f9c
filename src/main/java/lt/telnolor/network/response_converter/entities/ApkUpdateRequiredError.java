/*
 * Marks a response that requires an app update: it keeps the raw response body for callers through
 * getBody and reports an empty type and a fixed message.
 */
package lt.telnolor.network.response_converter.entities;

import java.io.Serializable;

import app.network.api.ErrorInfo;

import okhttp3.ResponseBody;

public class ApkUpdateRequiredError implements ErrorInfo, Serializable {
    private ResponseBody body;

    public ApkUpdateRequiredError(ResponseBody body) {
        this.body = body;
    }

    public ResponseBody getBody() {
        return this.body;
    }

    @Override
    public String type() {
        return "";
    }

    @Override
    public String message() {
        return "apk update is required";
    }
}
