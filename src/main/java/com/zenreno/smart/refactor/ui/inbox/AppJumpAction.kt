package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity

/**
 * One shared, stateless instance serves every app target message.
 */
internal object AppJumpAction : (Activity) -> Unit {
    override fun invoke(context: Activity) {
        // App targets open nothing.
    }
}
