/*
 * Event for the NPS score popup carrying the survey id, device name and picture.
 */
package com.zenreno.smart.refactor.ui.devices

data class NpsScorePopUiEvent(
    val npsId: Int,
    val name: String,
    val devicePicture: String,
) : DevicesViewModelV2.UiEvent {
    override fun toString(): String =
        "NpsScorePop(npsId=$npsId, name=$name, devicePicture=$devicePicture)"
}
