package com.zenreno.smart.refactor.ui.devices

/**
 * Tracks quick actions started from the small cards; when one finishes (either way) its card is
 * rebound so the dragged action state goes back.
 */
class DeviceSceneHelper(private val fragment: DevicesFragmentV2) {

    fun onSceneFinished(position: Int) {
        fragment.getSmallCardAdapter().notifyItemChanged(position)
    }
}
