package app.network.check;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;

import app.network.api.NetworkResponse;

/**
 * Decides retry and failure handling for a response tied to one status code.
 */
public interface ResponseChecker
{

   /**
    * Tells from the response whether the request should be retried
    */
   boolean shouldRetry(NetworkResponse response);

   /**
    * Handles Error what to do after the request fails
    * @throws NetworkAuthorizationException
    * @throws NetworkGeneralException
    * @throws NetworkCriticalException
    */
   boolean handle(NetworkResponse response) throws NetworkAuthorizationException, NetworkGeneralException, NetworkCriticalException;

   /**
    * Status code this checker is responsible for.
    */
   int errorCode();
}
