package app.ui.util2;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AcceptHeaderInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        chain.getClass();
        return chain.proceed(chain.request().newBuilder().addHeader("Accept", "*/*").build());
    }
}
