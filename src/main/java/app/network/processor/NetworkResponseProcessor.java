/*
 * Processor that executes the job itself through a NetworkJobRunner and returns the resulting
 * NetworkResponse. Its input type is Object, so isInputValid does the real filtering: the job must
 * be an ApiCallJob and the input must be non-null. Network exceptions from executeStrict are
 * wrapped in ProcessorException.
 */
package app.network.processor;

import lt.telnolor.network.errors.exceptions.NetworkAuthorizationException;
import lt.telnolor.network.errors.exceptions.NetworkCriticalException;
import lt.telnolor.network.errors.exceptions.NetworkGeneralException;
import lt.telnolor.sync_abs.core.job.Job;
import lt.telnolor.sync_abs.core.job.Processor;
import lt.telnolor.sync_abs.sync2.exceptions.ProcessorException;

import network.NetworkJobRunner;
import app.logging.Logger;
import app.network.api.ApiCallJob;
import app.network.api.NetworkResponse;

/**
 * Įvykdo užduotį per tinklą ir grąžina atsakymą
 */
public class NetworkResponseProcessor implements Processor<Object, NetworkResponse>
{

   public static final String TAG = "b";
   NetworkJobRunner network;
   private final Logger session;

   /**
    * The network runner is mandatory, while the logger is stored without a null check.
    */
   public NetworkResponseProcessor(Logger session, NetworkJobRunner network)
   {
      if (network == null)
      {
         throw new IllegalArgumentException("Cannot function without network!");
      }
      this.network = network;
      this.session = session;
   }

   @Override
   public Class<? extends Processor> getProcessorClass()
   {
      // Returns its own class, which matches the class the job types name in getDependencies.
      return NetworkResponseProcessor.class;
   }

   @Override
   public Class<Object> getInputClass()
   {
      return Object.class;
   }

   @Override
   public NetworkResponse process(int retry, Job job, Object input) throws ProcessorException
   {
      try
      {
         // The job, not the input, is executed; the input only has to be non-null to pass
         // isInputValid.
         return network.executeStrict(job);
      }
      catch (NetworkGeneralException | NetworkCriticalException | NetworkAuthorizationException e)
      {
         throw new ProcessorException(e);
      }
   }

   @Override
   public boolean isInputValid(Job job, Object input)
   {
      if (!(job instanceof ApiCallJob))
         return false;
      if (input == null)
         return false;
      return true;
   }
}
