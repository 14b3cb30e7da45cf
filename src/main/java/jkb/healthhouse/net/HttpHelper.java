/*
 * Builds one Retrofit client lazily and hands out its Api proxy, whose methods return Call objects
 * that screens enqueue with an HTCallback. Gson turns JSON bodies into the beans. Every callback
 * is posted to the main thread, so onSuccess, onEmpty and onError may touch views and show toasts
 * directly.
 */
package jkb.healthhouse.net;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;

import jkb.healthhouse.bean.BaseResponse;
import jkb.healthhouse.bean.BodyComposition;
import jkb.healthhouse.bean.ChinaDeviceRecord;
import jkb.healthhouse.bean.CommonHealthData;
import jkb.healthhouse.bean.CommonHistroyReponse;
import jkb.healthhouse.bean.HealthAssess;
import jkb.healthhouse.bean.HistoryCheckRequest;
import jkb.healthhouse.bean.HistoryRecord;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The health-house server: its requests, and the address its pages are loaded from.
 */
public class HttpHelper {

    /**
     * The server's root (ending in "/"). The JVM system property "jkb.server", when set, replaces
     * the built-in address.
     */
    public static final String BASE_URL = System.getProperty("jkb.server", "https://jkb.example/");
    /**
     * Where the health pages are served; the same server.
     */
    public static final String PRE_URL = BASE_URL;

    /**
     * Created on the first getInstance call and then shared by all callers.
     */
    private static Api api;

    /** Callbacks run on the main thread, where the screens' views live. */
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            // Posting through the main Looper's Handler moves each Retrofit callback off the
            // network thread. A new Handler per post behaves the same, since they all share that
            // Looper.
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    /**
     * Synchronized so that two threads calling at once cannot build two clients.
     */
    public static synchronized Api getInstance() {
        if (api == null) {
            api = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(MAIN_THREAD)
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    public interface Api {
        @GET("api/china-device/records")
        Call<BaseResponse<List<ChinaDeviceRecord>>> getChinaDeviceRecords(@Query("koten") String koten, @Query("page") int page, @Query("size") int size);

        @GET("api/health/assess")
        Call<BaseResponse<HealthAssess>> getHealthAssess(@Query("koten") String koten);

        @GET("api/history/records")
        Call<BaseResponse<List<HistoryRecord>>> getHistoryRecords(@Query("koten") String koten, @Query("page") int page);

        @POST("api/history/list")
        Call<BaseResponse<List<CommonHistroyReponse>>> getHistoryList(@Body HistoryCheckRequest request);

        @POST("api/history/machine/list")
        Call<BaseResponse<List<CommonHistroyReponse>>> getMachineHistoryList(@Body HistoryCheckRequest request);

        @GET("api/health/data")
        Call<BaseResponse<CommonHealthData>> getHealthData(@Query("koten") String koten, @Query("recordId") long recordId, @Query("type") int type);

        @GET("api/body/composition")
        Call<BaseResponse<BodyComposition>> getBodyComposition(@Query("koten") String koten, @Query("recordId") long recordId);
    }
}
