/*
 * Lists four routes a caller can choose from.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

/**
 * Declaration order fixes each constant's ordinal.
 */
enum class OmniStrategyRoute { BLUE, NETWORK_AUTO, LAN, MQTT }
