package app.home2;

import com.zenreno.smart.sdk.api.IRockHome;

import kotlin.Lazy;
import kotlin.OooOO0_2;

import analytics.serial.factory.ServiceProvider;

public final class RockHomeHolder implements IRockHome {
    /**
     * The value is built on first access, not when the class loads.
     */
    public static final Lazy home = OooOO0_2.OooO0OO(new ServiceProvider(18));
}
