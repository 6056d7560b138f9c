package app.network.api;

import java.net.URL;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.sync_abs.core.job.Job;

/**
 * Runs jobs against one endpoint, either returning errors inside the response or throwing them.
 */
public interface RequestExecutor
{
   /**
    * Executes provided job to process.
    * @param job job to execute
    * @return Response from server, or error
    */
   NetworkResponse execute(Job job);

   /**
    * Immediate execute, will rise exceptions in case if call has failed
    * @param job to send
    * @throws NetworkGeneralException
    * @throws NetworkAuthorizationException
    * @throws NetworkCriticalException
    */
   NetworkResponse executeStrict(Job job) throws NetworkGeneralException, NetworkAuthorizationException, NetworkCriticalException;

   /**
    * Url path to target endpoint URL
    */
   URL path();
}
