package app.network.filter.impl;

import app.network.api.NetworkResponse;
import app.network.filter.spec.ResponseFilter;

/**
 * Matches only failed responses that carry this exact status code and error info.
 */
public class ErrorCodeFilter implements ResponseFilter
{
   int expectedCode;

   public ErrorCodeFilter(int expectedCode)
   {
      this.expectedCode = expectedCode;
   }

   @Override
   public boolean accept(NetworkResponse response)
   {
      if (response == null)
         return false;

      // successful response is not a failure
      if (response.isSuccessful())
         return false;

      // not our code
      if (response.getStatusCode() != expectedCode)
         return false;

      // not error if there is no error info
      if (response.getError() == null)
         return false;

      // Reached only when the response failed, the code matches and error info is present.
      return true;
   }
}
