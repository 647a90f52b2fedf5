package ie.dallatix.hhstocktrack.sync;

import android.app.ActivityThread;

import java.io.IOException;

import ie.dallatix.hhstocktrack.controller.GlobalVariables;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client for the inventory API, with the host and version from the stored
 * settings and the stored access token on every request.
 */
public class APIClient {
    private GlobalVariables gv;

    /**
     * Callers pass no context, so the settings are read through the running application.
     */
    public APIClient() {
        gv = new GlobalVariables(ActivityThread.currentApplication());
    }

    public Retrofit getRetrofitInstance() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The token is read for each request, so one renewed mid-sync is used.
                        Request request = chain.request().newBuilder()
                                .header("Authorization", "Bearer " + gv.getAccessToken())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();

        return new Retrofit.Builder()
                .baseUrl("https://" + gv.getHost() + "/api/v" + gv.getVersion() + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
