/*
 * Three outcomes of loading the discover mall. Success and NeedAgreement both carry the mall type
 * and modules, and NeedAgreement adds an error code. Failure holds a throwable with an error code
 * that may be null.
 */
package com.zenreno.smart.refactor.data.models

sealed interface DiscoverMallLoadResult {
    data class Success(
        val mallType: String,
        val modules: List<AppMallModuleConfigV2>,
        val sessions: List<DiscoverMallSession>,
        val needsEmailBinding: Boolean = false,
        val tokenLoadFailed: Boolean = true,
    ) : DiscoverMallLoadResult

    data class NeedAgreement(
        val mallType: String,
        val modules: List<AppMallModuleConfigV2>,
        val errorCode: Int,
        val sessions: List<DiscoverMallSession> = emptyList(),
    ) : DiscoverMallLoadResult

    data class Failure(
        val errorCode: Int?,
        val throwable: Throwable,
    ) : DiscoverMallLoadResult
}
