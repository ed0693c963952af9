/*
 * OkHttp interceptor whose behaviour is chosen by kind. Kinds 0 and 1 each add a different
 * authorization header carrying the repository's mall token. Any other kind redirects the request
 * to the provider's server URL. The target must match the kind, since it is cast on every call.
 */
package app.net;

import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository;
import com.zenreno.smart.refactor.network.SingleApiProvider;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
    public final int kind;
    public final Object target;

    public AuthHeaderInterceptor(Object arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (kind) {
            case 0:
                UserInfoRepository userInfo0 = (UserInfoRepository) target;
                chain.getClass();
                Request request = chain.request();
                // The header is appended with addHeader, so any existing header of the same name
                // stays on the request.
                return chain.proceed(request.newBuilder().addHeader("X-Ecapi-Authorization", userInfo0.getTokenForMallApi()).build());
            case 1:
                UserInfoRepository userInfo = (UserInfoRepository) target;
                chain.getClass();
                Request request2 = chain.request();
                return chain.proceed(request2.newBuilder().addHeader("X-Productcenter-Authorization", userInfo.getTokenForMallApi()).build());
            default:
                SingleApiProvider singleApiProvider = (SingleApiProvider) target;
                chain.getClass();
                Request request3 = chain.request();
                URL url = new URL(singleApiProvider.getServerUrl());
                URL url2 = request3.url().url();
                // Protocol, host and port come from the server URL, and path plus query come from
                // the request. A port of -1 from the server URL means the protocol's default port.
                URL url3 = new URL(url.getProtocol(), url.getHost(), url.getPort(), url2.getFile());
                return chain.proceed(request3.newBuilder().url(url3).build());
        }
    }
}
