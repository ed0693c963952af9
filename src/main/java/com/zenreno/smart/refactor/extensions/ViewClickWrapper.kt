package com.zenreno.smart.refactor.extensions

import android.os.SystemClock
import android.view.View
import app.logging.Logger2

/**
 * Click listener whose [kind] selects how [onClickDelegate] is called:
 * 0 (a [View.OnClickListener]) and 1 (a function) drop clicks within 300 ms of the
 * last accepted one, 2 calls the function directly; [target] is the owning view.
 */
class ViewClickWrapper(
    private val kind: Int,
    private val onClickDelegate: Any,
    private val target: Any,
) : View.OnClickListener {

    /**
     * Kind 2 has no debounce, so every click reaches the function.
     */
    constructor(target: View, onClickDelegate: (View) -> Unit) : this(2, onClickDelegate, target)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val nowClickTime = SystemClock.uptimeMillis()
                // Strictly over 300 ms: after a click accepted at 1000, one at 1300 is dropped and
                // one at 1301 passes.
                if ((nowClickTime - lastClickTime) > 300) {
                    lastClickTime = nowClickTime
                    (onClickDelegate as View.OnClickListener).onClick(v)
                    // Kinds 0 to 2 cast target to View, so a non-View target throws
                    // ClassCastException.
                    onViewClicked(target as View)
                }
            }
            1 -> {
                val nowClickTime = SystemClock.uptimeMillis()
                if ((nowClickTime - lastClickTime) > 300) {
                    lastClickTime = nowClickTime
                    (onClickDelegate as (View) -> Unit)(v)
                    onViewClicked(target as View)
                }
            }
            2 -> {
                (onClickDelegate as (View) -> Unit)(v)
                onViewClicked(target as View)
            }
            else -> (onClickDelegate as (Any) -> Any?)(target)
        }
    }
}

/**
 * Uptime of the last click any debounced wrapper let through; shared, so a click on a second view
 * within 300 ms is dropped as well.
 */
private var lastClickTime = 0L

/** Runs after an accepted click and records which view took it. */
private fun onViewClicked(view: View) {
    Logger2.d("ViewClickWrapper", "onViewClicked ${view.javaClass.simpleName} id=${view.id}")
}
