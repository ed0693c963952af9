/*
 * Marketing event that carries a target and an optional router.PluginParam.
 */
package com.zenreno.smart.refactor.usecase

import router.PluginParam

class ParamMarketingEvent(val target: String, val param: PluginParam?) : MarketingEvent
