/*
 * Action for plugin targets that does nothing when invoked.
 */
package com.zenreno.smart.refactor.ui.inbox

import android.app.Activity

internal object PluginJumpAction : (Activity) -> Unit {
    override fun invoke(context: Activity) {
        // Plugin targets open nothing.
    }
}
