package com.zenreno.smart.refactor.ui.plugins.modules.livechat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import messaging.fallback.FallbackMessaging
import zendesk.android.StorageRegistry
import zendesk.android.SdkInstance
import zendesk.android.internal.ConversationClient

object ZendeskLiveChatInvalidator {

    suspend fun invalidate() {
        StorageRegistry.getInstance().clearAll()

        // This must run before current is set to null at the end.
        SdkInstance.current?.conversationClient?.invalidate()

        // Put the SDK instance back into its no-op state and drop registered listeners
        val instance = SdkInstance.current
        instance?.messaging = FallbackMessaging.NOT_INITIALIZED
        instance?.conversationClient = ConversationClient.NONE
        instance?.pageViewEvents = zendesk.android.internal.frontendevents.pageviewevents.PageViewEvents.NO_OP
        instance?.listeners?.registered?.clear()

        // Cancel everything still running in the SDK scope and start a fresh one on the same job
        for (child in SdkInstance.parentJob.children) {
            // Only the children are cancelled, because cancelling the job itself would complete it
            // and the scope built below would start out cancelled.
            child.cancel(null)
        }
        SdkInstance.scope = CoroutineScope(SdkInstance.parentJob + Dispatchers.IO)
        SdkInstance.current = null
    }
}
