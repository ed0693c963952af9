package com.zenreno.smart.sdk.api

interface IRockFeedback {

    /** Marks the replied feedback [feedbackId] read on the cloud; [callback] hears how it went. */
    fun markRepliedFeedbackRead(feedbackId: Int, callback: ICommonCallback)

    /**
     * SOURCE retention drops this at compile time, so nothing can read it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class FeedbackType
}
