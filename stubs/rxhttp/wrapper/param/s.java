// Stand-in for the RxHttp library (not served by Maven Central): form POST through OkHttp; only the members the app calls.
package rxhttp.wrapper.param;

import android.util.Log;

import com.galtano.manufacture.account.AppConfig;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public class s {
    static {
        if (RxJavaPlugins.getErrorHandler() == null) RxJavaPlugins.setErrorHandler(e -> Log.w("RxHttp", e));
    }

    public static u r(String url) {
        return new u(url.startsWith("http") ? url : AppConfig.baseUrl + url);
    }
}
