package executor

import android.view.ViewGroup
import com.facebook.react.ReactRootView
import com.zenreno.smart.react.MainReactNativeHost
import com.zenreno.smart.react.ReactDialogBinding
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import kotlin.jvm.internal.Ref

/**
 * Puts the started React root view into the dialog's container once the delay is over, unless the
 * page has gone in the meantime.
 */
class ShowReactViewRunnable(
    private val binding: ReactDialogBinding,
    private val rootView: ReactRootView,
    private val hostRef: Ref.ObjectRef<MainReactNativeHost?>,
    private val fragment: DevicesFragmentV2,
    private val mode: Int,
) : Runnable {

    override fun run() {
        if (!fragment.isAdded || hostRef.element == null) return
        (rootView.parent as? ViewGroup)?.removeView(rootView)
        binding.container.addView(
            rootView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
    }
}
