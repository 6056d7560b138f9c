/*
 * Converts one network event into the app's NetworkResponse.
 */
package app.network.response.convert;

import app.network.api.NetworkResponse;

public interface Converter<T> {

    NetworkResponse convert(T networkEvent);
}
