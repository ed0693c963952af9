package com.zenreno.smart.refactor.data.repo.userpreference

import app.region.CountryData2
import com.zenreno.smart.refactor.data.models.AppAgreementLatest
import com.zenreno.smart.refactor.data.models.Region

suspend fun getAppAgreementLatestBlock(api: IUserPreferenceApi, region: Region): AppAgreementLatest {
    // Without a domain code, fall back to the first one known for the dialing code
    val domainCode = region.domainCode.ifEmpty {
        val dialingCode = region.dialingCode
        // A non-numeric dialing code makes toInt throw; any failure here means no abbreviations.
        val abbrs: List<String> = try {
            CountryData2.abbrsByCode.get(dialingCode.toInt(), emptyList())
        } catch (e: Exception) {
            emptyList()
        }
        // No match leaves the domain code empty for the request.
        abbrs.firstOrNull() ?: ""
    }
    return api.getAppAgreementLatest(domainCode)
}
