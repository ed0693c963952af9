package com.zenreno.smart.refactor.data.repo.ap

import com.zenreno.internal.common.activator.HandShakeFailureInfo
import com.zenreno.internal.common.bean.ActivationResponseBean2

/** AP setup progress is reported as the stage that failed and why. */
typealias ApSetupProgressEvent = HandShakeFailureInfo

/** Whether an activation attempt ended in success or failure. */
enum class ActiveResultProcessType { SUCCESS, FAIL }

/** Why an activation failed; NONE for a success, C_ERROR when the client could not tell. */
enum class ActiveResultErrCodeType(val type: Int) {
    NONE(0),
    C_ERROR(1),
}

/** Result codes of the activation poll; each failure code names its failure type. */
enum class ActiveResultCode(val value: Int, val failType: ActiveResultErrCodeType) {
    SUCCESS(0, ActiveResultErrCodeType.NONE);

    companion object {
        /** The failure a code stands for, null for success and for codes this client does not know. */
        fun codeFail(code: Int): ActiveResultCode? =
            entries.firstOrNull { it != SUCCESS && it.value == code }
    }
}

/** One activation outcome sent to the binding screen's channel. */
data class ActivationResultMessage(
    val activeResultType: ActiveResultProcessType,
    val errCodeType: Int,
    val activationType: Int,
    val sn: String? = null,
    val throwable: Throwable? = null,
)

/** The activation token: the first prepared response's token (the only one for a single device). */
val ActivationResponseBean2.token: String?
    get() = (response ?: responses?.firstOrNull())?.t

/** 1 for a composite (several devices) activation, 0 for a single device. */
val ActivationResponseBean2.activationType: Int
    get() = if (isComposite) 1 else 0
