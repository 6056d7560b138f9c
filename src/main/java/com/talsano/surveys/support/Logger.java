/*
 * Logging sink for the SDK: verbose text messages and errors with their throwable.
 */
package com.talsano.surveys.support;

public interface Logger {
    void logVerbose(String message);

    void logError(Throwable exception);
}
