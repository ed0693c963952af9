/*
 * Handles a sign-in intent result by starting its pending intent for a result from the given
 * activity, then keeps the promise as the provider's pendingPromise.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import android.app.Activity
import com.facebook.react.bridge.Promise
import com.google.android.gms.internal.measurement.o0O00OO_2
import signin.SignInIntentResult

internal class GoogleApiProviderSignInInfoCallback(private val activity: Activity, private val provider: GoogleApiProvider, private val promise: Promise?): (SignInIntentResult) -> Unit {
    override fun invoke(result: SignInIntentResult){
        try {
            activity.startIntentSenderForResult(result.pendingIntent.intentSender, 1001, null, 0, 0, 0);
            // Stored only after the launch succeeds; if launching throws, the promise is rejected
            // with code -1 and pendingPromise is left unchanged.
            provider.pendingPromise = promise;
        } catch (e: Exception) {
            o0O00OO_2.OooOo00("Couldn't start One Tap UI: ", e.localizedMessage, provider.logTag);
            promise?.reject("-1", "Couldn't start One Tap UI: " + e.localizedMessage);
        }
    }
}
