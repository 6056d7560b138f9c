/*
 * One-argument callback; BackgroundTask uses it for results and errors.
 */
package com.talsano.surveys.utils;

public interface Consumer<T> {
    void accept(T value);
}
