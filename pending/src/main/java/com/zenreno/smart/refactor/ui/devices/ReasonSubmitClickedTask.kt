/*
 * Handles submission of a low-score reason for the NPS in state, ignoring mismatched npsIds. It
 * posts the survey with the score, the reason and SUBMITTED status. On success it stores the new
 * NPS and shows a thanks tip; on failure it shows the error as a tip.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.R
import com.zenreno.smart.refactor.data.models.NpsStatus
import com.zenreno.smart.refactor.extensions.StringResTips
import com.zenreno.smart.refactor.extensions.toTips
import com.zenreno.smart.sdk.track.TrackHelper
import kotlinx.coroutines.flow.update

internal suspend fun DevicesViewModelV2.reasonSubmitClickedTask(npsId: Int, score: Int, reason: String) {
    val npsInfo = state.value.nps ?: return

    if (npsId != npsInfo.npsId) return
    val newNpsInfo = npsInfo.copy(score = score, reason = reason, status = NpsStatus.SUBMITTED)
    val result = marketingRepository.postSurvey(toNpsSurvey(newNpsInfo))
    result.onSuccess {
        mutableState.update {
            it.copy(nps = newNpsInfo)
        }
        sendEvent(UiEvent(StringResTips(R.string.common_thanks_for_feedback)))
    }.onFailure {
        sendEvent(UiEvent(it.toTips()))
    }

    // The click is tracked with type npsreason whatever the post result.
    TrackHelper.trackActProps(
        actionId = "NPSClicked",
        actionName = "Marketing_Click_NPS",
        props = hashMapOf("type" to "npsreason", "id" to "$npsId"),
        autoTrack = true
    )
}
