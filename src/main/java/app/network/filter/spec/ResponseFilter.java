package app.network.filter.spec;

import app.network.api.NetworkResponse;

/**
 * Interface for narrowing responses which should trigger provided job
 */
public interface ResponseFilter
{
   /**
    * Returning true marks the response as one that should trigger the associated job.
    */
   boolean accept(NetworkResponse response);
}
