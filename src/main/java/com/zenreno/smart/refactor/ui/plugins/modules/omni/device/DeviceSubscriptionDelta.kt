/*
 * Carries two sets of ids, one to subscribe and one to unsubscribe.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

data class DeviceSubscriptionDelta(
    val toSubscribe: Set<String>,
    val toUnsubscribe: Set<String>,
)
