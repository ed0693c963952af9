/*
 * Marketing event that pairs a type string with a target string.
 */
package com.zenreno.smart.refactor.usecase

class TypedMarketingEvent(val type: String, val target: String) : MarketingEvent
