/*
 * An ApiBase subclass adding a static Kotlin Lazy built by a ServiceProvider on first access.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import analytics.serial.factory.ServiceProvider;

public final class HashHolderOne extends ApiBase {
    public static final Lazy lazyHash = LazyKt.lazy(new ServiceProvider(15));

    public HashHolderOne() {
    }
}
