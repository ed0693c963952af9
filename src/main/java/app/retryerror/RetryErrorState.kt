package app.retryerror

import androidx.annotation.ColorInt

/**
 * RetryError state
 *
 * @param retryMessageText text to be shown when there is a failed retry
 * @param retryMessageTextColor text color for the failed retry message
 * @param retryButtonText text to be shown on Retry button
 * @param retryButtonTextColor text color to be used in Retry button
 */
data class RetryErrorState(
    val retryMessageText: String,
    @ColorInt val retryMessageTextColor: Int,
    val retryButtonText: String,
    @ColorInt val retryButtonTextColor: Int,
)
