/*
 * The static state is set up in two steps: init keeps the application context, and setBaseUrl
 * builds the OkHttp client and the Retrofit. createApi and downloadFile need setBaseUrl to have
 * run first. Each setBaseUrl call builds a new client with an empty cookie jar, so cookies saved
 * up to then are dropped. APIs created earlier keep the old Retrofit and its jar.
 */
package com.library.http;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's HTTP entry: one Retrofit (OkHttp, RxJava2, Gson) on the base URL set at start, with the
 * server's session cookies kept in memory so a login holds across calls.
 */
public class RxHttpUtils {

    /**
     * Holding the application context, not an activity, keeps no screen alive through this static
     * field.
     */
    private static Context context;
    private static Retrofit retrofit;

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    /**
     * The base URL must end with "/".
     */
    public static void setBaseUrl(String baseUrl) {
        // A new MemoryCookieJar is created on every call, so the cookie store starts empty each
        // time.
        OkHttpClient client = new OkHttpClient.Builder()
                .cookieJar(new MemoryCookieJar())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Context getContext() {
        return context;
    }

    public static <T> T createApi(Class<T> cls) {
        // Throws NullPointerException if setBaseUrl has not run yet.
        return retrofit.create(cls);
    }

    /**
     * The body is read on an io thread; DownloadObserver writes it there.
     */
    public static Observable<ResponseBody> downloadFile(String url) {
        // Only subscribeOn is set. With no observeOn, the subscriber's callbacks also run on the
        // io thread, so UI work there needs its own switch to the main thread.
        return createApi(DownloadApi.class).downloadFile(url).subscribeOn(Schedulers.io());
    }

    interface DownloadApi {
        @Streaming
        @GET
        Observable<ResponseBody> downloadFile(@Url String url);
    }

    /**
     * Cookies per host, a newer cookie replacing one of the same name.
     */
    private static class MemoryCookieJar implements CookieJar {
        /**
         * The key is the exact host, so a cookie is offered back only to the host that sent it,
         * never to other hosts in the same domain.
         */
        private final Map<String, List<Cookie>> store = new HashMap<>();

        /**
         * synchronized because OkHttp can save and load cookies from several threads at once.
         */
        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> saved = store.get(url.host());
            if (saved == null) {
                saved = new ArrayList<>();
                store.put(url.host(), saved);
            }
            for (Cookie cookie : cookies) {
                // Walking backward lets removal go on without skipping elements. Only the name is
                // compared, so a new cookie replaces one with the same name even if its path
                // differs. For example, saved [SID, lang] plus a new SID gives [lang, SID].
                for (int i = saved.size() - 1; i >= 0; i--) {
                    if (saved.get(i).name().equals(cookie.name())) {
                        saved.remove(i);
                    }
                }
                saved.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> saved = store.get(url.host());
            if (saved != null) {
                long now = System.currentTimeMillis();
                for (Cookie cookie : saved) {
                    // Expired cookies are skipped here, and Cookie.matches also checks the
                    // cookie's path and secure flag against the request URL.
                    if (cookie.expiresAt() > now && cookie.matches(url)) {
                        result.add(cookie);
                    }
                }
            }
            return result;
        }
    }
}
