/*
 * Abstract processor that sends an ApiCallJob over a NetworkJobRunner and returns the
 * NetworkResponse. It accepts work only when the job is an ApiCallJob and the input is non-null,
 * and then executes the input rather than the job. The three network exceptions thrown by
 * executeStrict are wrapped in ProcessorException, so the processor contract sees a single failure
 * type.
 */
package app.network.processor;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

import network.NetworkJobRunner;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;

public abstract class BaseNetworkProcessor implements Processor<ApiCallJob, NetworkResponse>
{

   public static final String TAG = "a";
   NetworkJobRunner network;

   public BaseNetworkProcessor(NetworkJobRunner network)
   {
      if (network == null)
      {
         // A runner is required because process delegates every request to it.
         throw new IllegalArgumentException("Cannot function without network!");
      }
      this.network = network;
   }


   /**
    * Turėtų visada grąžinti IJob tipo klasę!
    */
   @Override
   public Class<ApiCallJob> getInputClass()
   {
      return ApiCallJob.class;
   }

   @Override
   public boolean isInputValid(Job job, ApiCallJob input)
   {
      if (!(job instanceof ApiCallJob))
         return false;

      if (input == null)
         return false;

      return true;
   }

   /**
    * Susisieks su serveriu ir gaus atsakymą
    */
   @Override
   public NetworkResponse process(int retry, Job job, ApiCallJob input) throws ProcessorException
   {
      try
      {
         // Each invocation makes one executeStrict call, whatever the retry count.
         return network.executeStrict(input);
      }
      catch (NetworkGeneralException | NetworkAuthorizationException | NetworkCriticalException e)
      {
         throw new ProcessorException(e);
      }
   }
}
