/*
 * Cleans up after the coroutine waiting on the splash PAG animation is cancelled: it logs the
 * total wait, detaches the listener held in listenerRef, clears that shared reference and stops
 * the view.
 */
package com.zenreno.smart.refactor.ui.splash

import android.os.SystemClock
import app.ui.binding.SplashBinding
import kotlinx.coroutines.oo00o_2
import kotlin.jvm.internal.Ref
import app.logging.Logger2
import org.libpag.PAGView

class SplashPagCancelHandler(
    private val startTimeMillis: Long,
    private val continuation: oo00o_2,
    private val listenerRef: Ref.ObjectRef<PAGView.PAGViewListener?>,
    private val pagHolder: SplashBinding
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        // Both times come from elapsedRealtime, so startTimeMillis must be read from that same
        // clock.
        Logger2.log("SplashActivity", "SplashDiag PAG continuation cancelled totalCost=${SystemClock.elapsedRealtime() - startTimeMillis}ms")
        continuation.OooO0oO(null)
        listenerRef.element?.let(pagHolder.pagView::removeListener)
        listenerRef.element = null
        pagHolder.pagView.stop()
    }
}
