package com.zenreno.smart.view

/**
 * Extends ILoading rather than IBaseView, unlike the other feedback views.
 */
interface IFeedbackHomeView : ILoading {

    fun onHomeEmpty()

    fun onHomeLoaded(data: List<*>)

    fun onHomeFailed()
}
