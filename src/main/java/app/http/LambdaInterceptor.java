/*
 * Adapts a Kotlin function into an OkHttp interceptor: intercept passes the chain to the function
 * and returns its result cast to Response.
 */
package app.http;

import kotlin.jvm.functions.Function1;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class LambdaInterceptor implements Interceptor {
    public final Function1 handler;

    public LambdaInterceptor(Function1 function1) {
        this.handler = function1;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        chain.getClass();
        return (Response) this.handler.invoke(chain);
    }
}
