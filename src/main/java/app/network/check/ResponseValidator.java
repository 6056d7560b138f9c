/*
 * Checks a NetworkResponse and either returns a boolean verdict or throws one of the three network
 * exception types, so callers must handle both outcomes.
 */
package app.network.check;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;

import app.network.api.NetworkResponse;

public interface ResponseValidator
{
   boolean validate(NetworkResponse response) throws NetworkAuthorizationException, NetworkCriticalException, NetworkGeneralException;
}
