/*
 * Base for request classes. Each instance points networkConfig and apiClient at the NetworkManager
 * singleton and countryCache at its static callbackMap, so every subclass shares one cache.
 */
package app.network;

import com.zenreno.smart.sdk.SdkUtils;
import com.zenreno.smart.sdk.network.NetworkManager;

import java.util.HashMap;

import app.remote.proxy.PrimitiveSerialDescriptors;

public abstract class ApiBase extends PrimitiveSerialDescriptors {
    public final NetworkManager networkConfig;
    public final HashMap countryCache;
    /** The older feedback screens' name for networkConfig. */
    public final NetworkManager apiClient = NetworkManager.INSTANCE;

    public ApiBase() {
        NetworkManager networkManager = NetworkManager.INSTANCE;
        this.networkConfig = networkManager;
        networkManager.getClass();
        this.countryCache = NetworkManager.callbackMap;
    }

    // Invalidates the session for error codes 2010 and 2011
    public static void handleAuthError(int errorCode) {
        // Any other code, including zero, leaves the session alone.
        if (errorCode == 2011 || errorCode == 2010) {
            SdkUtils.invalidateSession();
        }
    }
}
