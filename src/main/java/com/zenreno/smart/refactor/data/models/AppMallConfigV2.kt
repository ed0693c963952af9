/*
 * Serializable mall configuration; every field has a default, so missing JSON keys still decode.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppMallConfigV2(
    val mallType: String = "",
    val mallConfig: AppMallModuleConfigV2 = AppMallModuleConfigV2()
)
