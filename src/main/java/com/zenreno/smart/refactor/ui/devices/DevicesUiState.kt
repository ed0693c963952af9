/*
 * Holds one immutable snapshot of the devices screen state. The body values are derived from the
 * constructor parameters during construction, so each copy() computes them again. isLoading is
 * also handed to FlagHolder.
 */
package com.zenreno.smart.refactor.ui.devices

import com.zenreno.smart.refactor.ui.FlagHolder

data class DevicesUiState(
    val netWork: Boolean,
    val cardType: Int = 0,
    val uiDeviceBeans: List<DeviceItem> = emptyList(),
    val avatarUiShow: Boolean = true,
    val avatarTipFollow: AvatarTipFollow? = null,
    val nps: NpsScoreUi? = null,
    val userIsCn: Boolean = false,
    val onlyUserAgreement: Boolean = false,
    val bigCardDeviceSelected: String = "",
    val popBigCardDeviceId: String = "",
    val popBigCardDeviceProductChannelName: String = "",
    val intelligentInited: Boolean = false,
    val assistantUIEntryActive: Boolean = false,
    val assistantScopeActive: Boolean = false,
    val tipsInfo: String? = null,
    override val isLoading: Boolean = false,
) : FlagHolder(isLoading) {
    // Without network the card type is forced to 1
    val effectiveCardType: Int = if (!netWork) 1 else cardType

    /**
     * The avatar area shows only when it is enabled and the network is up.
     */
    val avatarUiVisible: Boolean = avatarUiShow && netWork

    /**
     * For example, intelligentInited true with only assistantScopeActive true gives true, and
     * intelligentInited false always gives false.
     */
    val assistantActive: Boolean = intelligentInited && (assistantUIEntryActive || assistantScopeActive)

    /**
     * Null when no item's duid matches; with duplicate duids the first in list order wins.
     */
    val selectedDevice: DeviceItem? = uiDeviceBeans.firstOrNull { it.device.duid == popBigCardDeviceId }

    /**
     * Lists only the constructor properties; the derived values are left out.
     */
    override fun toString(): String =
        "UiState(netWork=$netWork, cardType=$cardType, uiDeviceBeans=$uiDeviceBeans, avatarUiShow=$avatarUiShow, " +
            "avatarTipFollow=$avatarTipFollow, nps=$nps, userIsCn=$userIsCn, onlyUserAgreement=$onlyUserAgreement, " +
            "bigCardDeviceSelected=$bigCardDeviceSelected, popBigCardDeviceId=$popBigCardDeviceId, " +
            "popBigCardDeviceProductChannelName=$popBigCardDeviceProductChannelName, " +
            "intelligentInited=$intelligentInited, assistantUIEntryActive=$assistantUIEntryActive, " +
            "assistantScopeActive=$assistantScopeActive, tipsInfo=$tipsInfo, isLoading=$isLoading)"
}
