/*
 * Pairs a MarketingBean with an evaluation result and a reason code.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.MarketingBean

data class MarketingCandidateEval(
    val marketing: MarketingBean,
    val result: String,
    val reasonCode: String,
)
