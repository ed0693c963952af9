package com.zenreno.smart.refactor.ui.plugins.modules

import com.facebook.react.bridge.Promise

/** A WeChat sign-in a page asked for: its promise waits for WeChat's answer (WXEntryActivity settles it). */
class WxLoginRequest(@JvmField var promise: Promise?) {
    companion object {
        /** The sign-ins waiting for WeChat's answer. */
        @JvmField
        val requests = HashSet<WxLoginRequest>()
    }
}
