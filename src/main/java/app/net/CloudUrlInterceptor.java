/*
 * OkHttp interceptor selected by kind. Kinds 0 and 1 move each request onto a base URL returned by
 * ServerUrlProvider.pointed. Kind 2, which the no-arg constructor sets, adds the API's default
 * headers. Rewritten requests keep their path and query but take protocol, host and port from the
 * base URL.
 */
package app.net;

import com.zenreno.smart.sdk.ServerUrlProvider;
import com.zenreno.smart.refactor.data.repo.user.UserContextHolder;
import com.zenreno.smart.sdk.network.ApiRequest;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CloudUrlInterceptor implements Interceptor {
    public final int kind;

    public CloudUrlInterceptor() {
        this.kind = 2;
    }

    public CloudUrlInterceptor(UserContextHolder userContextHolder, int kind) {
        this.kind = kind;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.kind) {
            case 0:
                chain.getClass();
                Request request = chain.request();
                // Rebuilds the request URL on the given host, keeping the path and query.
                URL url = new URL(ServerUrlProvider.pointed("https://productcn.vendor.example"));
                URL url2 = request.url().url();
                URL url3 = new URL(url.getProtocol(), url.getHost(), url.getPort(), url2.getFile());
                return chain.proceed(request.newBuilder().url(url3).build());
            case 1:
                chain.getClass();
                Request request2 = chain.request();
                // Same rewrite as kind 0 with a different base; a base without an explicit port
                // gives -1, which keeps the protocol's default port.
                URL url4 = new URL(ServerUrlProvider.pointed("https://api.vendor.example"));
                URL url5 = request2.url().url();
                URL url6 = new URL(url4.getProtocol(), url4.getHost(), url4.getPort(), url5.getFile());
                return chain.proceed(request2.newBuilder().url(url6).build());
            default:
                chain.getClass();
                Request.Builder builder = chain.request().newBuilder();
                // The result of defaultHeaders is cast to HashMap, so another map type throws
                // ClassCastException. Entries with a null key or value are skipped. Because
                // addHeader appends, a header already on the request is kept alongside the
                // default.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) ApiRequest.defaultHeaders()).entrySet()) {
                    String str = (String) entry.getKey();
                    String str2 = (String) entry.getValue();
                    if (str != null && str2 != null) {
                        builder.addHeader(str, str2);
                    }
                }
                return chain.proceed(builder.build());
        }
    }
}
