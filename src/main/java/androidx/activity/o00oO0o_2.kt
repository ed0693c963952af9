package androidx.activity

import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.refactor.ui.BaseFragment
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2

/**
 * Back callback shared by several screens: [OooO0Oo] selects what a back press does,
 * [OooO0o0] is the object it acts on.
 */
class o00oO0o_2 : OnBackPressedCallback {
    @JvmField
    val OooO0Oo: Int

    @JvmField
    val OooO0o0: Any

    constructor(backFun: (OnBackPressedCallback) -> Unit) : super(true) {
        OooO0Oo = 0
        OooO0o0 = backFun
    }

    /**
     * This callback starts disabled, so it handles no back press until it is enabled elsewhere.
     */
    constructor(target: Any, type: Int) : super(false) {
        OooO0Oo = type
        OooO0o0 = target
    }

    // The flag only tells this constructor apart; the callback always starts enabled.
    constructor(type: Int, target: Any, marker: Boolean) : super(true) {
        OooO0Oo = type
        OooO0o0 = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        // The type picks how the target is cast. Any type outside 0 to 7 falls to the
        // conversations-list branch, so a mismatched type and target throws ClassCastException.
        when (OooO0Oo) {
            // The lambda gets this callback so it can disable or remove itself.
            0 -> {
                (OooO0o0 as (OnBackPressedCallback) -> Unit).invoke(this)
            }
            2 -> {
                val baseActivity = OooO0o0 as BaseActivity
                // The press is acted on only while the loading view is attached. Either way this
                // enabled callback still consumes the press.
                if (baseActivity.getLoadingBinding().root.parent != null) {
                    baseActivity.dismissLoading()
                }
            }
            3 -> {
                // The target must really be a DevicesFragmentV2. Otherwise the cast below throws
                // after showLoading has run.
                val devicesFragmentV2 = OooO0o0 as BaseFragment
                if (devicesFragmentV2.getBinding().root.parent != null) {
                    devicesFragmentV2.showLoading()
                    (devicesFragmentV2 as DevicesFragmentV2).viewModel1.refreshDevices("unknown", false)
                }
            }
        }
    }
}
