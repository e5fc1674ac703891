/*
 * Wraps one Retrofit service behind a lazily built singleton, so every screen shares one OkHttp
 * client and its log-in check. Each public request method builds an Observable from the service
 * and passes it, with the caller's observer, to send. send sets the threads and forwards the
 * events. The interceptor sees every response before Retrofit decodes it, so the broadcast goes
 * out even when the caller's observer then receives an error.
 */
package api;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import models.StoriesResponse;
import models.UserListResponse;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;
import utils.PrefsManager;

import java.io.IOException;

/**
 * The client of the service's web endpoints. Each request carries the cookie the screen built
 * from the stored log-in, runs on the io scheduler and answers the screen's observer on the main
 * thread. An answer that asks for a log-in (401/403, or a redirect to the log-in page) is also
 * broadcast as "LOGINPOPUP.REQUIRED", which the screens turn into the log-in popup.
 */
public class StoryRepository {
    /**
     * Built on the first getInstance call and kept for the life of the process.
     */
    private static StoryRepository instance;
    /**
     * This holds the application context, not the caller's, so the long-lived singleton keeps no
     * screen alive.
     */
    private final Context context;
    private final Service service;

    interface Service {
        @GET
        Observable<JsonObject> get(@Url String url, @Header("Cookie") String cookie);

        @GET("api/v1/friendships/{userId}/following/")
        Observable<UserListResponse> following(@Path("userId") String userId, @Header("Cookie") String cookie);

        @GET("api/v1/feed/user/{userId}/story/")
        Observable<StoriesResponse> stories(@Path("userId") String userId, @Header("Cookie") String cookie);
    }

    private StoryRepository(Context context) {
        this.context = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(this::checkLogin).build();
        service = new Retrofit.Builder()
                .baseUrl("https://www.instagram.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Service.class);
    }

    /**
     * The method is synchronized, so two threads calling at once cannot each build a client. Any
     * context passed after the first call is ignored.
     */
    public static synchronized StoryRepository getInstance(Context context) {
        if (instance == null) {
            instance = new StoryRepository(context);
        }
        return instance;
    }

    /** Asks for the JSON data of a post, reel or IGTV video; url is its link plus "?__a=1". */
    public void request(DisposableObserver<JsonObject> callback, String url, String cookie) {
        send(service.get(url, cookie), callback);
    }

    /** Asks for the accounts the logged-in user (the stored user_id) follows. */
    public void requestUserList(DisposableObserver<UserListResponse> callback, String cookie) {
        // The stored user id is read on every call, so a newer log-in is picked up without
        // rebuilding the repository.
        send(service.following(PrefsManager.getInstance(context).prefs.getString("user_id", ""), cookie), callback);
    }

    /** Asks for the current stories of the user userId. */
    public void requestStories(DisposableObserver<StoriesResponse> callback, String userId, String cookie) {
        send(service.stories(userId, cookie), callback);
    }

    /**
     * The screens keep one observer for every request they send, so it is not subscribed itself
     * (an observer takes one subscription only): its methods get the answer until it is disposed.
     */
    private <T> void send(Observable<T> call, DisposableObserver<T> callback) {
        // The filter drops only onNext values for a disposed observer; errors and completion still
        // reach it. The subscription made here is not kept, so disposing the observer does not
        // stop the network call itself.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(answer -> !callback.isDisposed())
                .subscribe(callback::onNext, callback::onError, callback::onComplete);
    }

    private Response checkLogin(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // response.request() is the last request after any redirects were followed. A redirect to
        // the log-in page is therefore caught by its final path, even when the final status is
        // 200.
        if (response.code() == 401 || response.code() == 403
                || response.request().url().encodedPath().startsWith("/accounts/login")) {
            context.sendBroadcast(new Intent("LOGINPOPUP.REQUIRED"));
        }
        // The response is returned unchanged, so the caller still gets its own success or error
        // after the broadcast.
        return response;
    }
}
