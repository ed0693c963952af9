/*
 * Runs one deferred action chosen by an integer code, casting target, value and extra to the types
 * that branch needs; a mismatched type throws ClassCastException. One branch forwards an error
 * response to a request's listener, one sizes a dialog's scroll area from its text's measured
 * height, and one swaps a staged folder into a live folder's place. Unrecognised codes do nothing.
 */
package app.executor

import com.zenreno.smart.theme.dialog.ScrollTextDialog
import com.zenreno.smart.sdk.network.BaseRequest
import com.zenreno.smart.sdk.network.BizResponse

/**
 * Runnable that performs one of several deferred actions, selected by [taskType].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val taskType: Int, @JvmField val value: Any?, @JvmField val extra: Any?) : Runnable {
    override fun run() {
        when (taskType) {
            18 -> {
                val baseRequest = target as BaseRequest<*>
                val bizResponse = value as BizResponse
                val errorType = extra as String
                baseRequest.listener.onError(bizResponse, errorType)
            }
            24 -> {
                val textView = target as ScrollTextDialog
                val target = value as android.widget.TextView
                val extra = extra as android.widget.ScrollView
                val maxHeightDp = 220
                // The dp cap scales with screen density: at density 2.0, 220 dp becomes 440 px,
                // and the result is truncated to an int.
                val maxHeightPx = android.util.TypedValue.applyDimension(
                    android.util.TypedValue.COMPLEX_UNIT_DIP,
                    maxHeightDp.toFloat(),
                    textView.resources.displayMetrics
                ).toInt()
                // A TextView that has not been measured yet reports 0 here and takes the unbounded
                // branch.
                if (target.measuredHeight > maxHeightPx) {
                    val params = extra.layoutParams
                    params.height = maxHeightPx
                    extra.layoutParams = params
                    extra.isVerticalScrollBarEnabled = true
                } else {
                    val params = extra.layoutParams
                    params.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                    extra.layoutParams = params
                    extra.isVerticalScrollBarEnabled = false
                }
                extra.requestLayout()
            }
            17 -> {
                // Swaps a staged plugin folder in: the live folder (value) moves aside to target,
                // the staged one (extra) takes its name, then the old copy is removed.
                val tmp = target as java.io.File
                val live = value as java.io.File
                val staged = extra as java.io.File
                // Clears any leftover folder at the aside path so the rename into it does not
                // fail.
                com.zenreno.smart.utils.FileUtils.deleteFile(tmp, true)
                if (live.renameTo(tmp) && staged.renameTo(live)) {
                    com.zenreno.smart.utils.FileUtils.deleteFile(tmp, true)
                } else if (!live.exists()) {
                    tmp.renameTo(live)
                }
            }

        }
    }

}
