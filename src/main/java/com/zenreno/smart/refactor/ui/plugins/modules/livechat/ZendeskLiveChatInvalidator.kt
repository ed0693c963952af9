package com.zenreno.smart.refactor.ui.plugins.modules.livechat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.o0000oo_2
import messaging.fallback.o0OO00O_2
import zendesk.android.OooO00o_2
import zendesk.android.OooO0O0_2
import zendesk.android.internal.OooO0o_2

object ZendeskLiveChatInvalidator {

    suspend fun invalidate() {
        OooO00o_2.OooO00o().OooO0OO()

        // This must run before OooOO0 is set to null at the end.
        OooO0O0_2.OooOO0?.OooO0OO?.invalidate()

        // Put the SDK instance back into its no-op state and drop registered listeners
        val instance = OooO0O0_2.OooOO0
        instance?.OooO0o0 = o0OO00O_2.OooO00o
        instance?.OooO0OO = OooO0o_2.OooO00o
        instance?.OooO0Oo = zendesk.android.internal.frontendevents.pageviewevents.OooO0O0_2.OooO00o
        instance?.OooO0O0?.OooO0O0?.clear()

        // Cancel everything still running in the SDK scope and start a fresh one on the same job
        for (child in OooO0O0_2.OooO0oO.children) {
            // Only the children are cancelled, because cancelling the job itself would complete it
            // and the scope built below would start out cancelled.
            child.cancel(null)
        }
        OooO0O0_2.OooO0oo = CoroutineScope(OooO0O0_2.OooO0oO + o0000oo_2.OooO00o)
        OooO0O0_2.OooOO0 = null
    }
}
