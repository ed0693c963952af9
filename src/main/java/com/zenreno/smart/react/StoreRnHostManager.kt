/*
 * Holds one store React host, built from the application on the first read of storeHost.value.
 */
package com.zenreno.smart.react

import appcontext.AppContext

object StoreRnHostManager {
    val storeHost = lazy {
        StoreReactNativeHost(AppContext.getApplication())
    }
}
