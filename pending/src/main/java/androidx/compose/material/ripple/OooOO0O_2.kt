/*
 * Routes each emitted value to one of seven branches chosen by the selector Ooooooo (0 through 5,
 * plus a catch-all), casting the value and the two captured objects ooOO and o0OoOo0 to whatever
 * that branch expects. Branches 0 and 1 handle Compose interactions: some start or finish a ripple
 * host view stored on the instance, and the rest are passed to a lazily created StateLayer through
 * handleInteraction. The remaining branches forward messaging states to a renderer or image view,
 * or turn guide-article events into VIEW or SEND intents or a dialog dismissal. The casts are not
 * checked against the selector, so a selector paired with objects of the wrong types fails with
 * ClassCastException on the first emission.
 */
package androidx.compose.material.ripple

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.graphics.o00oO0o_2
import androidx.recyclerview.widget.o000O00_2
import com.zenreno.smart.refactor.data.repo.product.MultiActionFunction
import com.zenreno.smart.refactor.ui.plugins.modules.IntelligentModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.LogReceiverHolder
import ripplehost.RippleContainerFactory
import zendesk.logger.Logger
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerEvent
import zendesk.messaging.android.internal.conversationscreen.o0000Ooo_2
import zendesk.messaging.android.internal.conversationscreen.o000O000_2
import zendesk.messaging.android.internal.conversationscreen.o00O000o_2
import zendesk.messaging.android.internal.conversationscreen.o00O00OO_2
import zendesk.messaging.android.internal.conversationscreen.o00O00O_2
import zendesk.messaging.android.internal.conversationscreen.o00O0_2
import zendesk.messaging.android.internal.conversationscreen.o00_2
import zendesk.ui.android.conversation.imagerviewer.ImageViewerView

// Runs one of several collection bodies, selected by Ooooooo, over the two captured objects.
class OooOO0O_2(@JvmField val Ooooooo: Int, @JvmField val ooOO: Any?, @JvmField val o0OoOo0: Any?) : FlowCollector<Any?> {

    /**
     * Fixes selector 2, storing the module as ooOO and the scope as o0OoOo0; branch 2 never reads
     * the scope.
     */
    constructor(scope: CoroutineScope, module: IntelligentModule) : this(2, module, scope)

    override suspend fun emit(value: Any?) {
        when (Ooooooo) {
            0 -> {
                val interaction = value as Interaction
                val instance = ooOO as Oooo000_2
                if (interaction is androidx.compose.foundation.interaction.OooOo_2) {
                    val androidInstance = instance as OooO00o_2
                    var container = androidInstance.o00ooo
                    if (container == null) {
                        // The container is created once and cached on the instance, so later
                        // interactions reuse it instead of building another.
                        container = RippleContainerFactory.create(androidInstance.o00o0O)
                        androidInstance.o00ooo = container
                    }
                    val hostView = container.OooO00o(androidInstance)
                    hostView.OooO0O0(
                        interaction, androidInstance.ooOO, androidInstance.o00oO0O, androidInstance.o0ooOO0,
                        (androidInstance.o00Oo0.value as o00oO0o_2).OooO00o,
                        (androidInstance.o00Ooo.value as OooOOO0_2).OooO0Oo, androidInstance.o0ooOOo
                    )
                    // Stored here so the two branches below can find this host view when a later
                    // interaction arrives.
                    androidInstance.oo000o.value = hostView
                } else if (interaction is androidx.compose.foundation.interaction.Oooo000_2) {
                    // If no host view has been stored yet, these interactions are ignored.
                    val hostView = (instance as OooO00o_2).oo000o.value as OooOo_2?
                    if (hostView != null) {
                        hostView.OooO0Oo()
                    }
                } else if (interaction is androidx.compose.foundation.interaction.OooOo00_2) {
                    val hostView = (instance as OooO00o_2).oo000o.value as OooOo_2?
                    if (hostView != null) {
                        hostView.OooO0Oo()
                    }
                } else {
                    // Interactions of any other type go to instance.o0OoOo0 together with the
                    // captured scope.
                    val scope = o0OoOo0 as CoroutineScope
                    instance.o0OoOo0.OooO0O0(interaction, scope)
                }
            }

            1 -> {
                val interaction = value as Interaction
                val isPress = interaction is PressInteraction
                val node = ooOO as o000oOoO_2
                if (isPress) {
                    // The node's o000000o flag decides whether a press is handled by the node
                    // itself or passed on to o00000.
                    if (node.o000000o) {
                        node.o000o0oO(interaction as PressInteraction)
                    } else {
                        node.o00000.OooO0o(interaction)
                    }
                } else {
                    val scope = o0OoOo0 as CoroutineScope
                    var stateLayer = node.o000OOo
                    // Built on first use and kept on the node, so its list of active interactions
                    // persists across emissions.
                    if (stateLayer == null) {
                        stateLayer = StateLayer(node.o0Oo0oo, node.o0O0O00)
                        androidx.compose.ui.node.OooOOO_2.OooOO0o(node)
                        node.o000OOo = stateLayer
                    }
                    stateLayer.handleInteraction(interaction, scope)
                }
            }

            2 -> {
                val module = ooOO as IntelligentModule
                // The emitted value is ignored, and any exception thrown by the refresh is caught
                // and dropped.
                runCatching { module.sendTipsMessageRefresh() }
            }

            3 -> {
                val state = value as o000O000_2
                val coordinator = ooOO as o0000Ooo_2
                val renderer = coordinator.OooO00o
                val viewModel = o0OoOo0 as o00_2
                renderer.OooO0OO(MultiActionFunction(state, 10, coordinator, viewModel))
            }

            4 -> {
                val booleanValue = value as Boolean
                val handler = ooOO as o00O000o_2
                // Acts only when the emitted value is false and handler.OooO00o() returns true; an
                // emitted true does nothing.
                if (!booleanValue && handler.OooO00o()) {
                    handler.OooO0O0(o00O00O_2(o0OoOo0 as String))
                }
            }

            5 -> {
                val state = value as o00O0_2
                val view = ooOO as ImageViewerView
                val activity = o0OoOo0 as ImageViewerActivity
                view.OooO0OO(o00O00OO_2(activity, state, 0))
            }

            else -> {
                // Reached for every selector outside 0 to 5.
                val event = value as GuideArticleViewerEvent
                val dialog = o0OoOo0 as zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOO0O_2
                if (event is zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOOO_2) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(event.OooO00o))
                    // resolveActivity returns null when no installed activity can handle the URI,
                    // so the VIEW intent is started only if a handler exists.
                    if (intent.resolveActivity((ooOO as Context).packageManager) != null) {
                        dialog.startActivity(intent)
                    } else {
                        event.toString()
                        val receiver: Logger.LogReceiver = LogReceiverHolder.receiver
                        val priority = Logger.Priority.VERBOSE
                    }
                } else if (event is zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOOOO_2) {
                    val text = event.OooO00o
                    val intent = Intent()
                    intent.setAction("android.intent.action.SEND")
                    intent.putExtra("android.intent.extra.TEXT", text)
                    intent.setType("text/plain")
                    // The chooser is shown with an empty title.
                    dialog.startActivity(Intent.createChooser(intent, ""))
                } else if (event == zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOOO0_2.OooO00o) {
                    dialog.dismiss()
                } else {
                    // Every other event type falls through to this call.
                    o000O00_2.OooO0Oo()
                }
            }
        }
    }
}
