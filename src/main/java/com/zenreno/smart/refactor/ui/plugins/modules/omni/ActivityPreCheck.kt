/*
 * Adapts the support's activity check to the (Promise) -> Boolean pre-check shape that
 * LaunchWithRunner evaluates before running its block.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni

import com.facebook.react.bridge.Promise

internal class ActivityPreCheck(
  private val support: OmniTurboLaunchSupport
) : (Promise) -> Boolean {

  override fun invoke(promise: Promise): Boolean {
    return support.checkActivity(promise)
  }
}
