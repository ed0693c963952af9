// Cut from src/main/java/androidx/activity/o00oO0o_2.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package androidx.activity

import androidx.fragment.app.FragmentManager
import app.conversation.ConversationBridge
import zendesk.messaging.android.internal.conversationscreen.ConversationFragment
import zendesk.messaging.android.internal.conversationscreen.o000O000_2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.OooO00o_2
import zendesk.messaging.android.internal.conversationscreen.conversationextension.OooOOO_2
import zendesk.messaging.android.internal.conversationslistscreen.OooO0o_2

// --- was lines 53-61: back-press types no project code builds (kept: 0 lambda, 2 BaseActivity, 3 BaseFragment)
            1 -> {
                val fragmentManager = OooO0o0 as FragmentManager
                fragmentManager.OooOo(true)
                if (fragmentManager.OooO0oo.OooO00o) {
                    fragmentManager.Oooo()
                } else {
                    fragmentManager.OooO0oO.OooO0Oo()
                }
            }

// --- was lines 79-107: back-press types no project code builds (kept: 0 lambda, 2 BaseActivity, 3 BaseFragment)
            4 -> {
                (OooO0o0 as com.swmansion.rnscreens.OooO00o_2).setIconified(true)
            }
            5 -> {
                // This disables itself first, so later presses go to the next callback. A null
                // state passes a null id.
                isEnabled = false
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
                isEnabled = false
                conversationsListScreen.activity?.finish()
            }
