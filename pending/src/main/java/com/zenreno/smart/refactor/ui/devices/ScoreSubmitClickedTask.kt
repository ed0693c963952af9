/*
 * Handles an NPS score submission by posting it with an empty reason and SUBMITTED status, showing
 * any failure as a tip. On success it stores the new NPS in state. It then resets dialog state for
 * a non-low score. For a low score it builds reason-dialog telemetry, registers it for
 * npsCancelClickedTask and emits a reason popup event. The click is tracked regardless of outcome.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.NpsStatus
import com.zenreno.smart.refactor.extensions.StringResTips
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.refactor.ui.dialog.DialogInfo
import com.zenreno.smart.refactor.ui.dialog.DialogTelemetryPayload
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.flow.update

internal suspend fun DevicesViewModelV2.scoreSubmitClickedTask(npsId: Int, score: Int) {
    val npsInfo = state.value.nps ?: return
    if (npsId != npsInfo.npsId) return

    // The reason is cleared here; reasonSubmitClickedTask later sets it together with the score.
    val newNpsInfo = npsInfo.copy(score = score, reason = "", status = NpsStatus.SUBMITTED)
    val result = marketingRepository.postSurvey(toNpsSurvey(newNpsInfo))
    result.onFailure {
        sendEvent(UiEvent(it.toTips()))
    }.onSuccess {
        mutableState.update { it.copy(nps = newNpsInfo) }
        when {
            !newNpsInfo.isLowScore -> resetDialogState()
            else -> {
                // Reads the state just updated. If nps is null, no payload is registered, but the
                // popup event and tracking still fire.
                val payload = state.value.nps?.let {
                    // 弹框实例ID：会话字段、视图ID、业务ID与分组以":"拼接
                    val uniqueId = listOf(
                        currentDialogSession.sessionId,
                        currentDialogSession.sceneId,
                        "nps_score",
                        "$npsId",
                        "reason",
                        "group_E"
                    ).joinToString(":")
                    // For session "s1", scene "v2" and npsId 7, the uniqueId is
                    // "s1:v2:nps_score:7:reason:group_E". The attrs keys match those
                    // npsCancelClickedTask reads.
                    DialogTelemetryPayload(
                        DialogInfo(
                            dialogId = 8,
                            viewId = "nps_score",
                            viewId2 = "reason",
                            dialogBusinessId = "${npsId}",
                            code = 0,
                            reportName = "group_E"
                        ),
                        uniqueId = uniqueId,
                        attrs = mapOf(
                            "nps_id" to "$npsId",
                            "product_id" to it.productId,
                            "device_id" to it.deviceId,
                        )
                    )
                }?.also {
                    dialogRegistry[it.uniqueId] = it // 按实例ID登记，取消点击时据dialogInstanceId查找埋点数据
                    pendingDialog = it
                }
                sendEvent(
                    NpsReasonPopEvent(newNpsInfo.npsId, score, newNpsInfo.devicePicture)
                )
                TrackHelper.trackActProps(
                    actionId = "NPSShow",
                    actionName = "Marketing_Click_NPS_show",
                    props = hashMapOf("type" to "npsreason", "id" to "$npsId"),
                    autoTrack = true
                )
            }
        }
        // Runs after either branch, so both low and other scores get the thanks tip.
        sendEvent(UiEvent(StringResTips(R.string.common_thanks_for_feedback)))
    }
    TrackHelper.trackActProps(
        actionId = "NPSClicked",
        actionName = "Marketing_Click_NPS",
        props = hashMapOf("type" to "npsscore", "id" to "$npsId"),
        autoTrack = true
    )
}
