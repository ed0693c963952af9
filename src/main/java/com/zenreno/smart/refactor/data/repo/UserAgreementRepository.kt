package com.zenreno.smart.refactor.data.repo

import com.zenreno.smart.refactor.data.models.Region

interface UserAgreementRepository {

    /**
     * Errors come back inside the Result; success holds the version number.
     */
    suspend fun getLatestAgreementVersion(region: Region): Result<Int>
}
