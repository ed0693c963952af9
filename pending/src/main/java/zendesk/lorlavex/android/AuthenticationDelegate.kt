package zendesk.lorlavex.android

import kotlinx.coroutines.channels.o0OoOo0_2

/**
 * Called when an authentication error occurs.
 */
public fun interface AuthenticationDelegate {

    /**
     * Single abstract method, so a Kotlin lambda can implement this interface.
     */
    public fun onError(error: Throwable, channel: o0OoOo0_2)
}
