package androidx.camera.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches coroutines in [owner]'s lifecycle scope, on the main thread. */
class LifecycleLauncher(private val owner: LifecycleOwner) {
    fun OooO00o(block: suspend CoroutineScope.() -> Unit): Job = owner.lifecycleScope.launch(block = block)
}
