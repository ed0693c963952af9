package interceptors;

import com.zenreno.smart.refactor.data.repo.user.UserContextHolder;
import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.network.ApiRequest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sets the app's User-Agent header on every request. The agent is the one the app stored in
 * ApiRequest at start; before that, it is built from the holder's context when there is one.
 */
public final class UserAgentInterceptor implements Interceptor {
    public final UserContextHolder userContextHolder;
    public final int kind;

    public UserAgentInterceptor() {
        this(null, -1);
    }

    public UserAgentInterceptor(UserContextHolder userContextHolder, int kind) {
        this.userContextHolder = userContextHolder;
        this.kind = kind;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String userAgent = ApiRequest.userAgent;
        if (userAgent == null && this.userContextHolder != null) {
            userAgent = SdkUtils.buildUserAgent(this.userContextHolder.context);
        }
        if (userAgent == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header("User-Agent", userAgent).build());
    }
}
