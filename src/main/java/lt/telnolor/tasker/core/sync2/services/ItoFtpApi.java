/*
 * A Retrofit interface that downloads one file, named by a path segment resolved against BASE_URL.
 */
package lt.telnolor.tasker.core.sync2.services;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public interface ItoFtpApi {
    String BASE_URL = "http://files.example/ftp/";

    @GET("{fileName}")
    @Streaming
    Call<ResponseBody> getDemo(@Path("fileName") String fileName);
}
