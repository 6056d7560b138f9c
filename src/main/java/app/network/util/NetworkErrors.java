/*
 * Formats network error messages and finds network exceptions inside a throwable's cause chain.
 */
package app.network.util;

import lt.telnolor.network.errors.exceptions.BaseNetworkException;

import app.network.api.ErrorInfo;

public class NetworkErrors {


    public static String buildMessage(final ErrorInfo errorInfo) {
        String result = "Critical network error!";

        if (errorInfo == null) {
            return result;
        }

        if (errorInfo.message() != null) {
            // For example, message "timeout" with no type gives "Critical network error! Error:
            // timeout."
            result += " Error: " + errorInfo.message() + ".";
        }
        if (errorInfo.type() != null) {
            result += " Description: " + errorInfo.type() + ".";
        }

        return result;
    }

    public static Throwable findNetworkException(final Throwable e) {
        if (e == null) return null;

        Throwable result = e;
        // Walks from the given throwable through getCause() and returns the first
        // BaseNetworkException, or null when none is found.
        do {
            if (result instanceof BaseNetworkException) return result;
            result = result.getCause();
        } while(result != null);

        return null;
    }
}
