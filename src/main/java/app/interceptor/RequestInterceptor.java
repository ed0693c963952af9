package app.interceptor;

import com.zenreno.smart.sdk.network.ApiRequest;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the app's default headers (client id, version, language, phone) to every request. */
public final class RequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : ApiRequest.defaultHeaders().entrySet()) {
            String name = header.getKey();
            String value = header.getValue();
            // A header the request already carries is kept as it is.
            if (name != null && value != null && request.header(name) == null) {
                builder.header(name, value);
            }
        }
        return chain.proceed(builder.build());
    }
}
