// Stand-in for the RxHttp library (not served by Maven Central): form POST through OkHttp, JSON read with Gson.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.parse.d_2;

/**
 * Collects non-null form fields and, on subscription, posts them on the io scheduler, decoding the
 * JSON reply with Gson; a non-2xx reply throws a plain IOException.
 */
public class u {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String url;
    private final FormBody.Builder form = new FormBody.Builder();

    u(String url) {
        this.url = url;
    }

    public u v(String key, Object value) {
        if (value != null) form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> c(Class<T> type) {
        return post(type);
    }

    public <T> Observable<T> d(d_2<T> parser) {
        return post(parser.mType);
    }

    private <T> Observable<T> post(Type type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(url).post(form.build()).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + url);
                return new Gson().<T>fromJson(response.body().string(), type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
