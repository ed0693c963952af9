/*
 * An ApiBase subclass holding its own static Kotlin Lazy, created from a ServiceProvider when
 * first read.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyKt;

import analytics.serial.factory.ServiceProvider;

public final class HashHolderTwo extends ApiBase {
    public static final Lazy lazyHashTwo = LazyKt.lazy(new ServiceProvider(16));

    public HashHolderTwo() {
    }
}
