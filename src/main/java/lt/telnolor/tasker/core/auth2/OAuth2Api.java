/*
 * Retrofit interface for the auth server. Three of its POST calls share the token endpoint and
 * differ only by body type: password, forced-password and refresh-token requests. It also declares
 * logout, which sends the token as an Authorization header, and a password reset done by PUT.
 */
package lt.telnolor.tasker.core.auth2;

import lt.telnolor.network.entities.AccessToken;
import lt.telnolor.tasker.core.sync2.entities.PasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.entities.ForcePasswordAuthRequest;
import lt.telnolor.tasker.core.sync2.entities.RefreshTokenAuthRequest;

import app.network.api.NetworkEntity;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface OAuth2Api {
    @POST("/oauth/v2/token")
    Call<AccessToken> login(@Body PasswordAuthRequest body);

    /**
     * An overload of login; Java picks between the two by the static type of the body passed.
     */
    @POST("/oauth/v2/token")
    Call<AccessToken> login(@Body ForcePasswordAuthRequest body);

    @GET("/api/v1/logout")
    Call<ResponseBody> logout(@Header("Authorization") String token);

    @PUT("/api/v1/user/password/reset")
    Call<ResponseBody> passwordReset(@Body NetworkEntity entity);

    @POST("/oauth/v2/token")
    Call<AccessToken> refreshToken(@Body RefreshTokenAuthRequest authRequest);
}
