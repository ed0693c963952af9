package androidx.room

import androidx.lifecycle.MediatorLiveData

/**
 * A one-argument callback whose job is chosen by [kind]; [target] is what that job acts on.
 * Kind 12 (sdk.RRHomeViewModel): forwards each value into the MediatorLiveData in [target].
 */
class ForwardingCallback(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            12 -> {
                (target as MediatorLiveData<Any?>).value = value
            }
            // Frame capture result for RRVideoModule.captureCurrentFrame: the saved file name, or
            // false when nothing was captured.
            3 -> {
                val name = value as java.util.Optional<*>
                val callback = target as com.facebook.react.bridge.Callback
                if (name.isPresent) callback.invoke(true, name.get()) else callback.invoke(false)
            }
            else -> throw IllegalStateException("ForwardingCallback kind $kind has no job")
        }
    }
}
