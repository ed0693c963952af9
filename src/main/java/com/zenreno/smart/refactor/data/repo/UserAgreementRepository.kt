package com.zenreno.smart.refactor.data.repo

import com.zenreno.smart.refactor.data.models.Region

interface UserAgreementRepository {

    /**
     * Errors come back inside the Result; success holds the version number.
     */
    suspend fun getLatestAgreementVersion(region: Region): Result<Int>
}

/** The region's latest user agreement, as the cloud publishes it (its version is a number). */
class LatestAgreementRepository(private val userPreferenceRepo: com.zenreno.smart.refactor.data.repo.userpreference.UserPreferenceRepositoryImpl) : UserAgreementRepository {
    override suspend fun getLatestAgreementVersion(region: Region): Result<Int> =
        userPreferenceRepo.getAppAgreementLatest(region).mapCatching { it.userAgreement.version.toInt() }
}
