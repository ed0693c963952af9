/*
 * Exposes a home service through a Lazy that builds it with ServiceProvider(18) on first access.
 */
package app.home2;

import com.zenreno.smart.sdk.api.IRockHome;

import kotlin.Lazy;
import kotlin.LazyKt;

import analytics.serial.factory.ServiceProvider;

public final class RockHomeHolder implements IRockHome {
    public static final Lazy home = LazyKt.lazy(new ServiceProvider(18));
}
