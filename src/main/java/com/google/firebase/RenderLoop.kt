package com.google.firebase

import android.os.Handler
import android.os.HandlerThread
import com.badlogic.gdx.backends.android.AndroidApplicationBase
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The map's render thread. [wakeUp] asks for a frame; a frame runs, for each attached application,
 * the runnables posted to it (in posting order) and then its listener's render. A listener is
 * created and sized on its first frame.
 */
class RenderLoop(name: String) {
    private val thread = HandlerThread(name).apply { start() }
    private val handler = Handler(thread.looper)
    private val applications = CopyOnWriteArrayList<AndroidApplicationBase>()
    private val created = HashSet<AndroidApplicationBase>()
    private val frameRequested = AtomicBoolean(false)

    fun attach(application: AndroidApplicationBase) {
        applications.addIfAbsent(application)
        wakeUp()
    }

    /** Stops the frames of [application]; [last] then runs on the render thread, after any frame under way. */
    fun detach(application: AndroidApplicationBase, last: Runnable? = null) {
        applications.remove(application)
        handler.post {
            created.remove(application)
            last?.run()
        }
    }

    fun wakeUp() {
        if (frameRequested.compareAndSet(false, true)) {
            handler.post { frame() }
        }
    }

    private fun frame() {
        frameRequested.set(false)
        for (application in applications) {
            val runnables = application.runnables
            val executed = application.executedRunnables
            synchronized(runnables) {
                executed.addAll(runnables)
                runnables.clear()
            }
            for (i in 0 until executed.size) {
                executed[i].run()
            }
            executed.clear()
            val listener = application.applicationListener ?: continue
            if (created.add(application)) {
                listener.create()
                listener.resize(application.graphics.width, application.graphics.height)
            }
            listener.render()
        }
    }

    companion object {
        @JvmField
        val main = RenderLoop("gdx-render")
    }
}
