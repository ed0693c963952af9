/*
 * Request body for addBugFeedback; every field defaults to null, so callers name only the fields
 * they fill.
 */
package com.zenreno.smart.sdk.api

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming or removing the fields that the body converter reads.
 */
@Keep
class BugFeedbackDomain (
        val content:String? = null,
        val deviceInfo:String? = null,
        val filePaths:List<String>? = null,
        val model:String? = null,
        val module:String? = null,
        val occurTime:String? = null,
        val realName:String? = null,
        val reproduceOperations:String? = null,
        val cleanUpRecord:String? = null,
        val scope:String? = null,
        val extendInfo: String? = null
)
