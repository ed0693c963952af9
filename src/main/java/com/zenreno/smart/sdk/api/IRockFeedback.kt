package com.zenreno.smart.sdk.api

interface IRockFeedback {

    /**
     * SOURCE retention drops this at compile time, so nothing can read it at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
    annotation class FeedbackType
}
