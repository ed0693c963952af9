package app.loadmore

import androidx.annotation.ColorInt
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * The state of a load more component
 *
 * @param failedRetryText Text to be shown when an error is present when loading more data
 * @param progressBarColor Color of the progress bar
 * @param failedRetryTextColor Color for the failed retry text
 * @param status The [LoadMoreStatus] of the component
 */
data class LoadMoreState(
    val failedRetryText: String?,
    @ColorInt val progressBarColor: Int,
    @ColorInt val failedRetryTextColor: Int,
    val status: LoadMoreStatus,
)
