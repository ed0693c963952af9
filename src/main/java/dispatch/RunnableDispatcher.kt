package dispatch

import com.zenreno.smart.react.worker.ReactContextManager

/**
 * Posted to the UI thread with the dev packager's status (kind 6): a running packager reloads
 * the JS from it; otherwise the context is rebuilt from the configured bundle loader, at once
 * when no creation is running, else after the current one as the pending loader.
 */
class RunnableDispatcher(@JvmField val target: Any, @JvmField val flag: Boolean, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val manager = target as ReactContextManager
        if (flag) {
            manager.devSupportManager.handleReloadJS()
        } else if (manager.workerThread == null) {
            manager.runCreateReactContextOnNewThread(manager.jsBundleLoader)
        } else {
            manager.pendingBundleLoader = manager.jsBundleLoader
        }
    }
}
