package androidx.activity

import androidx.fragment.app.FragmentManager
import com.zenreno.smart.refactor.ui.BaseActivity
import com.zenreno.smart.refactor.ui.BaseFragment
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import app.conversation.ConversationBridge
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.o000O000_2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.OooO00o_2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.OooOOO_2
import zendesk.messaging.android.internal.conversationslistscreen.OooO0o_2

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
    override fun OooO00o() {
        // The type picks how the target is cast. Any type outside 0 to 7 falls to the
        // conversations-list branch, so a mismatched type and target throws ClassCastException.
        when (OooO0Oo) {
            // The lambda gets this callback so it can disable or remove itself.
            0 -> {
                (OooO0o0 as (OnBackPressedCallback) -> Unit).invoke(this)
            }
            1 -> {
                val fragmentManager = OooO0o0 as FragmentManager
                fragmentManager.OooOo(true)
                if (fragmentManager.OooO0oo.OooO00o) {
                    fragmentManager.Oooo()
                } else {
                    fragmentManager.OooO0oO.OooO0Oo()
                }
            }
            2 -> {
                val baseActivity = OooO0o0 as BaseActivity
                // The press is acted on only while the loading view is attached. Either way this
                // enabled callback still consumes the press.
                if (baseActivity.loadingBinding.loading.parent != null) {
                    baseActivity.dismissLoading()
                }
            }
            3 -> {
                // The target must really be a DevicesFragmentV2. Otherwise the cast below throws
                // after showLoading has run.
                val devicesFragmentV2 = OooO0o0 as BaseFragment
                if (devicesFragmentV2.binding.loading.parent != null) {
                    devicesFragmentV2.showLoading()
                    (devicesFragmentV2 as DevicesFragmentV2).viewModel1.refreshDevices("unknown", false)
                }
            }
            4 -> {
                (OooO0o0 as com.swmansion.rnscreens.OooO00o_2).setIconified(true)
            }
            5 -> {
                // This disables itself first, so later presses go to the next callback. A null
                // state passes a null id.
                OooO0OO(false)
                val conversationFragment = OooO0o0 as ConversationFragment
                val state = conversationFragment.o00ooo?.OooOoOO?.Ooooooo?.value as o000O000_2?
                conversationFragment.o00000OO.invoke(state?.OooO0o?.id)
            }
            6 -> {
                (OooO0o0 as OooOOO_2).conversationExtensionViewModel.OooO0o0(OooO00o_2.OooO00o)
            }
            7 -> {
                (OooO0o0 as zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOO0O_2)
                    .guideArticleViewerViewModel
                    .OooO0o(zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooO00o_2.OooO00o)
            }
            else -> {
                val conversationsListScreen = OooO0o0 as OooO0o_2
                if (conversationsListScreen.o00Ooo) {
                    ConversationBridge.sendSimpleEvent(conversationsListScreen.conversationsListScreenViewModel.OooO0o0)
                }
                // This disables itself before finishing, so no further press comes back here. A
                // detached screen (null activity) is not finished.
                OooO0OO(false)
                conversationsListScreen.activity?.finish()
            }
        }
    }
}
