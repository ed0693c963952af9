/*
 * Writes each Region passed in, null included, onto the region property of an EmailLoginRequest
 * rather than a strategy.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.data.models.Region

internal class EmailSecondaryVerificationLoginStrategyLogin2(
    private val receiver: EmailLoginRequest
) : Function1<Region?, Unit> {
    override fun invoke(region: Region?) {
        receiver.region = region
    }
}
