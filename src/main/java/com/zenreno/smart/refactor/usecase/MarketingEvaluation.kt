package com.zenreno.smart.refactor.usecase

import app.marketing.UIMarketingBean

/**
 * Result of a marketing evaluation: all candidates and the chosen winner, if any.
 */
data class MarketingEvaluation(
    val candidateEvals: List<MarketingCandidateEval>,
    val marketing: UIMarketingBean?
)
