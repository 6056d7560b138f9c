/*
 * OkHttp interceptor that adds authorization and JSON headers to outgoing requests before passing
 * them down the chain. Image URLs, and requests made while the AuthProvider reports no login, pass
 * through unchanged. Other requests get an Authorization header carrying a Bearer value from the
 * AuthProvider and an Accept header fixed to JSON. Content-Type is forced to JSON unless the body
 * is multipart.
 */
package app.network.interceptor;

import java.io.IOException;

import app.logging.Logger;
import app.network.util.LoggerAdapter;
import network.UrlChecks;
import lt.telnolor.sync_abs.service.AuthProvider;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor
{

   private static final String TAG = LoggerAdapter.class.getSimpleName();
   private final Logger session;
   private final AuthProvider accountant;

   public AuthInterceptor(Logger session, AuthProvider accountant)
   {
      this.session = session;

      if (accountant == null)
      {
         // The provider is required because intercept queries it on every non-image request, while
         // the logger is stored without a null check.
         throw new IllegalArgumentException("accountant == null");
      }

      this.accountant = accountant;
   }

   @Override
   public Response intercept(Chain chain) throws IOException
   {
      // don't add auth if it is image load request
      if (UrlChecks.isImageUrl(chain.request().url()))
         return chain.proceed(chain.request());

      // don't add auth if not logged in
      if (!accountant.isLoggedIn())
         return chain.proceed(chain.request());

      // token from accountant
      String credential = accountant.getEmail();

      // append header to request
      Request.Builder builder = chain.request().newBuilder()
          .header("Authorization", String.format("Bearer %s", credential))
          .header("Accept", "application/json");

      // when multipart request contentType is already set
      if (!(chain.request().body() instanceof MultipartBody))
         builder.header("Content-Type", "application/json");

      return chain.proceed(builder.build());
   }
}
