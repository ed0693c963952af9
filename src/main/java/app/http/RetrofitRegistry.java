/*
 * Holds the shared RetrofitFactory and the base-URL-keyed Retrofit cache it fills.
 */
package app.http;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RetrofitRegistry {
    public static final RetrofitFactory retrofitFactory = new RetrofitFactory();
    public static final ConcurrentHashMap retrofitCache = new ConcurrentHashMap(4);
}
