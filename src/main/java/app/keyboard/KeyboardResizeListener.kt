/*
 * Sizes a container from the visible window frame on each global layout pass. Only a height that
 * differs from the shared lastHeight triggers an update. Width becomes maxWidth when the frame is
 * wider, otherwise MATCH_PARENT.
 */
package app.keyboard

import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class KeyboardResizeListener(
    val container: ViewGroup?,
    val lastHeight: Ref.IntRef,
    val ratio: Double,
    val maxWidth: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        container?.rootView?.getWindowVisibleDisplayFrame(rect)

        val height = rect.bottom - rect.top
        if (height == lastHeight.element) return
        lastHeight.element = height

        container?.layoutParams?.also { params ->
            params.height = (height * ratio).toInt()
            params.width = if (rect.right - rect.left > maxWidth) maxWidth else ViewGroup.LayoutParams.MATCH_PARENT
            container.layoutParams = params
        }
    }
}
