/*
 * Handles dismissal of an NPS dialog. It ignores clicks whose npsId differs from the NPS in state,
 * and reports a close event from telemetry registered under the dialog instance ID. It then posts
 * the survey as CANCELED and stores the new NPS in state only if the post succeeds.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.data.models.NpsStatus
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.flow.update

internal suspend fun DevicesViewModelV2.npsCancelClickedTask(npsId: Int, dialogInstanceId: String) {
    val npsInfo = state.value.nps ?: return
    if (npsId != npsInfo.npsId) return

    // The payload is the one scoreSubmitClickedTask registers. If no entry matches, tracking is
    // skipped but the cancel is still posted.
    val payload = dialogRegistry[dialogInstanceId]
    payload?.let { data ->
        val dialogInfo = data.info
        val properties = data.attrs

        // 业务ID不是数字时退回npsId
        val id = dialogInfo.dialogBusinessId.toIntOrNull() ?: npsId
        val productId = properties["product_id"] ?: ""
        val deviceId = properties["device_id"] ?: ""

        TrackHelper.trackActProps(
            actionId = "nps_score_close",
            actionName = "nps_score_close",
            props = mapOf("nps_id" to id.toString(), "product_id" to productId, "device_id" to deviceId),
            autoTrack = true
        )
    }
    val newNpsInfo = npsInfo.copy(status = NpsStatus.CANCELED)
    val result = marketingRepository.postSurvey(toNpsSurvey(newNpsInfo))
    result.onSuccess {
        // On failure, state keeps its previous status.
        mutableState.update { it.copy(nps = newNpsInfo) }
    }
}
