package com.zenreno.smart.view

import com.zenreno.smart.sdk.ECBindInfo

/**
 * Activity 承接层（`IECBindActivityView`）：在 [ILoading] 与 [IECBindFragmentView]
 * 之上增加 Activity 自己的绑定回调。
 */
interface IECBindActivityView : ILoading, IECBindFragmentView {
    fun showBindSuccess()
    fun showBindResult(info: ECBindInfo)
    /**
     * Delivers the bind result as raw bytes rather than as ECBindInfo.
     */
    fun showBindPayload(payload: ByteArray)
    fun finishBind()
    fun showBindDone()
}
