/*
 * Runs block with the support's current activity, or returns without calling it when
 * activityProvider yields null.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

import android.app.Activity

internal class WithCurrentActivityRunner(
  private val support: OmniTurboLaunchSupport,
  private val block: suspend (Activity) -> Unit
) {

  suspend fun invoke() {
    val activity = support.activityProvider() ?: return
    block(activity)
  }
}
