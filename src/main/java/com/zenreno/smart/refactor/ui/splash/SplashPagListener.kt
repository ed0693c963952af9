/*
 * Turns the end or cancellation of the splash PAG animation into the resumption of a waiting
 * coroutine. Both terminal callbacks log, detach this listener and clear listenerRef, then resume
 * only while the continuation is still active, so a second terminal callback or one after
 * cancellation does nothing more.
 */
package com.zenreno.smart.refactor.ui.splash

import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import app.logging.Logger2
import org.libpag.PAGView

class SplashPagListener(
    private val listenerRef: Ref.ObjectRef<PAGView.PAGViewListener?>,
    private val continuation: CancellableContinuation<Unit>
) : PAGView.PAGViewListener {
    override fun onAnimationCancel(pagView: PAGView?) {
        Logger2.log("SplashActivity", "SplashDiag PAG animation cancel")
        pagView?.removeListener(this)
        listenerRef.element = null
        // A continuation may be resumed only once, and this check keeps a later callback from
        // resuming it again.
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onAnimationEnd(pagView: PAGView?) {
        Logger2.log("SplashActivity", "SplashDiag PAG animation end")
        pagView?.removeListener(this)
        listenerRef.element = null
        if (continuation.isActive) {
            continuation.resume(Unit)
        }
    }

    override fun onAnimationRepeat(pagView: PAGView?) = Unit
    override fun onAnimationStart(pagView: PAGView?) {
        Logger2.log("SplashActivity", "SplashDiag PAG animation start")
    }

    override fun onAnimationUpdate(pagView: PAGView?) = Unit
}
