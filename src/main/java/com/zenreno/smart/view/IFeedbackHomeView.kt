/*
 * Extends ILoading with callbacks for an empty list, a list of device summaries, or a failure.
 */
package com.zenreno.smart.view

import com.zenreno.smart.sdk.DeviceSummary

interface IFeedbackHomeView : ILoading {

    fun onHomeEmpty()

    fun onHomeLoaded(data: List<DeviceSummary>)

    fun onHomeFailed()
}
