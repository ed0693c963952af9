/*
 * Fragment-level callbacks for the bind flow: device search progress, step and step state, Wi-Fi
 * configuration, countdown, next enabling, connect hint and failure display.
 */
package com.zenreno.smart.view

/**
 * Fragment 承接层（`IECBindFragmentView`）：在 [ILoading] 之上增加绑定流程的界面回调。
 */
interface IECBindFragmentView : ILoading {
    fun showSearchingDevice()
    fun hideSearchingDevice()
    fun showBindFailed()
    fun setStep(step: Int)
    fun showWifiConfig()
    fun setNextEnabled(enabled: Boolean)
    fun showCountdown(second: Int, total: Int)
    fun setStepState(step: Int, success: Boolean)
    fun showConnectHint()
}
