/*
 * Marketing event that carries only a target string.
 */
package com.zenreno.smart.refactor.usecase

class TargetMarketingEvent(val target: String) : MarketingEvent
