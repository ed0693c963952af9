/*
 * Each case casts the three captured arguments and the invoked value to the types that case
 * expects, so a wrong pairing fails with a ClassCastException. Cases 5 and 8 and the final branch
 * build a new rendering: they seed a holder from the incoming rendering's click handler and state,
 * then replace both. Cases 6 and 7 route a text message by its status, and case 9 sends typed
 * text. Case 10 rewires a conversation screen's handlers from a coordinator for one view model and
 * conversation id. The cases that only act return Unit.
 */
package com.zenreno.smart.refactor.data.repo.product

import com.zenreno.smart.container.web.WebDispatchFunction
import com.zenreno.smart.react.module.MultiCaseFunction2
import app.conversation.serializers.Conversation
import app.conversation.serializers.MessageStatusFailed
import app.conversation.serializers.SentStatus
import app.conversation.serializers.ReplyAction
import app.messaging.ui.QuickReplyViewHolder
import app.messaging.items.QuickReply
import app.messaging.items.TextMessageContainer
import quickreply.ReplyOptionState
import quickreply.ReplyOptionRendering
import quickreply.ConversationEventTarget
import quickreply.ReplyListState
import quickreply.ReplyListRendering
import pairs.HeadTailHolder
import holders.CallbackHolder
import app.conversation.extension.ExtensionCallbackSet
import app.conversation.extension.ExtensionCallbacks
import app.conversation.extension.ExtensionState
import zendesk.messaging.android.internal.AttachmentIntents
import zendesk.messaging.android.internal.UriHandler
import zendesk.messaging.android.internal.WebViewUriHandler
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenAction.SendTextMessage.TextMessageSource
import zendesk.messaging.android.internal.conversationscreen.conversationextension.o000oOoO_2
import zendesk.messaging.android.internal.conversationscreen.o00000OO_2
import zendesk.messaging.android.internal.conversationscreen.o0000Ooo_2
import zendesk.messaging.android.internal.conversationscreen.o000O000_2
import zendesk.messaging.android.internal.conversationscreen.o000OO_2
import zendesk.messaging.android.internal.conversationscreen.o00O000o_2
import zendesk.messaging.android.internal.conversationscreen.o00O00O_2
import zendesk.messaging.android.internal.conversationscreen.o00_2
import zendesk.messaging.android.internal.conversationscreen.o00oO0o_2
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionLoadingState
import zendesk.ui.android.conversation.quickreply.QuickReplyView

            /**
             * Maps each reply to a ConversationEventTarget of its id and text, keeping their
             * order. For example, replies (a, "Yes") and (b, "No") give two targets, which are
             * shown with the view holder's position and columns.
             */
            5 -> {
                val quickReply = this.firstArg as QuickReply
                val viewHolder = this.secondArg as QuickReplyViewHolder
                val function = this.thirdArg as Function1<Any?, Any?>
                val callbacks = value as ReplyListRendering
                // The head and tail taken from the incoming rendering are only a starting point,
                // because both are overwritten before the holder is wrapped.
                val responseCallback = HeadTailHolder(1)
                responseCallback.head = callbacks.clickHandler
                responseCallback.tail = callbacks.state
                val iterable = quickReply.replies as Iterable<ReplyAction>
                // capacity: the collection's size, or 10 for other iterables
                val i1 = if (iterable is Collection<*>) iterable.size else 10
                // A list of three replies presizes this list to 3, while a non-collection iterable
                // starts at capacity 10 and grows as needed.
                val list = ArrayList<ConversationEventTarget>(i1)
                val it = iterable.iterator()
                while (it.hasNext()) {
                    val reply = it.next()
                    val s1 = reply.id
                    val s2 = reply.text
                    val event = ConversationEventTarget(s1, s2)
                    list.add(event)
                }
                // Position and columns come from the view holder, not from the previous state, so
                // a re-render follows where the holder now sits.
                val i2 = viewHolder.position
                val i3 = viewHolder.columns
                responseCallback.tail = ReplyListState(i2, i3, list)
                // The new click handler closes over both the captured function and this quick
                // reply, so a click knows which reply set it came from.
                responseCallback.head = WebDispatchFunction(22, function, quickReply)
                return ReplyListRendering(responseCallback)
            }
            /**
             * A failed message goes to the captured function and a sent one to the dispatch. Any
             * other status does nothing, and the invoked value is ignored.
             */
            6 -> {
                val container = this.firstArg as TextMessageContainer
                val function = this.secondArg as Function1<Any?, Any?>
                val dispatch = this.thirdArg as WebDispatchFunction
                val status = container.status
                val message = container.message
                if (status is MessageStatusFailed) {
                    function.invoke(message)
                } else if (status is SentStatus) {
                    dispatch.invoke(message)
                }
                return Unit
            }
            /**
             * The check is reversed from case 6: any status other than failed dispatches the given
             * string. For example, a sent message with "hi" gives dispatch("hi"), while a failed
             * one passes the container's stored message to the function instead.
             */
            7 -> {
                val container = this.firstArg as TextMessageContainer
                val dispatch = this.secondArg as WebDispatchFunction
                val function = this.thirdArg as Function1<Any?, Any?>
                val s1 = value as String
                if (container.status !is MessageStatusFailed) {
                    dispatch.invoke(s1)
                } else {
                    function.invoke(container.message)
                }
                return Unit
            }
            /**
             * Builds the rendering for a single option from its two strings and the view's current
             * position and columns. The click handler is a MultiCaseFunction2 over the view with
             * case 8.
             */
            8 -> {
                val s1 = this.firstArg as String
                val s2 = this.secondArg as String
                val view = this.thirdArg as QuickReplyView
                val callbacks = value as ReplyOptionRendering
                val defaultIndex = QuickReplyView.o00O0O
                // As in case 5, the copied callback and retrofit are replaced below, so only the
                // new state and handler reach the result.
                val dispatcher = CallbackHolder(3)
                dispatcher.callback = callbacks.clickHandler
                dispatcher.retrofit = callbacks.state
                val size = view.ooOO.state
                val i1 = size.position
                val i2 = size.columns
                val dispatch = ReplyOptionState(s1, s2, i1, i2)
                dispatcher.retrofit = dispatch
                dispatcher.callback = MultiCaseFunction2(view, 8)
                return ReplyOptionRendering(dispatcher)
            }
            /**
             * Nothing is sent when the first argument is null, and the call still returns Unit.
             */
            9 -> {
                val s1 = this.firstArg as String?
                val coordinator = this.secondArg as o0000Ooo_2
                val viewModel = this.thirdArg as o00_2
                val s2 = value as String
                if (s1 != null) {
                    // When the typing handler on the coordinator's view model answers true to
                    // OooO00o, it first receives an action built from s1. The send action then
                    // always follows, carrying the typed value, an empty map, s1 and the
                    // INPUT_FIELD source.
                    val viewModel1 = coordinator.OooO
                    val typingHandler: o00O000o_2 = viewModel1.OooOO0
                    if (typingHandler.OooO00o()) {
                        val action = o00O00O_2(s1)
                        typingHandler.OooO0O0(action)
                    }
                    val source = TextMessageSource.INPUT_FIELD
                    val map = emptyMap<String, Any>()
                    val action2 = o00oO0o_2(s2, null, map, s1, source)
                    viewModel.OooO(action2)
                }
                return Unit
            }
            /**
             * When the state holds a conversation, its id is stored in s, and every factory below
             * that takes a conversation id receives s.
             */
            10 -> {
                val state = this.firstArg as o000O000_2
                val coordinator = this.secondArg as o0000Ooo_2
                val viewModel = this.thirdArg as o00_2
                val callbacks = value as o000OO_2
                val conversation: Conversation? = state.OooO0o
                if (conversation != null) {
                    s = conversation.conversationId
                }
                // Each of the 23 fields copied from the incoming callbacks in this block is
                // assigned again below, so the result depends on the coordinator, the view model
                // and s, not on the incoming handlers.
                val handlers = zendesk.messaging.android.internal.conversationscreen.o0000O0O_2()
                handlers.OooO0O0 = callbacks.OooO0O0
                handlers.OooO0Oo = callbacks.OooO0OO
                handlers.OooO0OO = callbacks.OooO0Oo
                handlers.OooO0oo = callbacks.OooO0o0
                handlers.OooO = callbacks.OooO0o
                handlers.OooOO0 = callbacks.OooO0oO
                handlers.OooO0o0 = callbacks.OooO0oo
                handlers.OooO0o = callbacks.OooO
                handlers.OooO0oO = callbacks.OooOO0
                handlers.OooOO0O = callbacks.OooOO0o
                handlers.OooO00o = callbacks.OooO00o
                handlers.OooOOo0 = callbacks.OooOOo0
                handlers.OooOO0o = callbacks.OooOOO0
                handlers.OooOOO0 = callbacks.OooOOO
                handlers.OooOOO = callbacks.OooOOOO
                handlers.OooOOOO = callbacks.OooOOOo
                handlers.OooOOo = callbacks.OooOOo
                handlers.OooOOoo = callbacks.OooOOoo
                handlers.OooOo0 = callbacks.OooOo0
                handlers.OooOo0o = callbacks.OooOo0O
                handlers.OooOo = callbacks.OooOo0o
                handlers.OooOoO0 = callbacks.OooOo
                handlers.OooOOOo = callbacks.OooOoO0
                val handlerFactory: o00000OO_2 = coordinator.OooOOO
                val intents: AttachmentIntents = coordinator.OooO0oO
                // sharedFactory is invoked twice with the same arguments, so OooOOo and OooOOoo
                // each get the result of a separate call.
                val sharedFactory = coordinator.OooOo
                handlers.OooO0Oo = handlerFactory.invoke(viewModel, s)
                val function = coordinator.OooO0Oo
                handlers.OooO0OO = function
                handlers.OooO0O0 = zendesk.messaging.android.internal.conversationscreen.o000000O_2(coordinator, s)
                handlers.OooO = coordinator.OooOOOo.invoke(viewModel, s)
                handlers.OooOO0 = coordinator.OooOOo0.invoke(viewModel)
                handlers.OooO0oo = coordinator.OooOOOO.invoke(viewModel, s)
                val handler: UriHandler = coordinator.OooO0o0
                handlers.OooO0o0 = handler
                val handler1: WebViewUriHandler = coordinator.OooO0o
                handlers.OooO0o = handler1
                handlers.OooO0oO = coordinator.OooOoO
                handlers.OooOO0O = coordinator.OooOOo.invoke(viewModel, s)
                handlers.OooO00o = coordinator.OooOOoo.invoke(viewModel)
                handlers.OooOOo0 = coordinator.OooOo0.invoke(s)
                handlers.OooOO0o = coordinator.OooOo0O.invoke(s)
                val function1 = coordinator.OooO0OO
                handlers.OooOOO = function1
                handlers.OooOOOO = coordinator.OooOo0o
                handlers.OooOOO0 = coordinator.OooOo00.invoke(viewModel, s)
                handlers.OooOOo = sharedFactory.invoke(viewModel, s)
                handlers.OooOOoo = sharedFactory.invoke(viewModel, s)
                handlers.OooOo00 = coordinator.OooOoo0
                handlers.OooOo0 = coordinator.OooOoO0
                handlers.OooOo0O = coordinator.OooOoOO
                val function2 = coordinator.OooOO0O
                handlers.OooOo = function2
                handlers.OooOo0o = zendesk.messaging.android.internal.conversationscreen.o00000O0_2(viewModel, 1)
                handlers.OooOoO0 = coordinator.OooOoo
                // z is read from intents before intents.OooO0OO() is called, so the two intents
                // calls run in that order. The rebuilt state then also takes
                // coordinator.OooOO0.OooOO0O.
                val z = intents.OooO0Oo()
                handlers.OooOOOo = o000O000_2.OooO00o(state, null, null, null, null, null, false, null, intents.OooO0OO(),
                        z, null, null, null, false, null, false, false, coordinator.OooOO0.OooOO0O, null, false, null,
                        false, null, null, null, false, null, 134085887)
                return o000OO_2(handlers)
            }
            else -> {
                // The final branch builds extension callbacks whose state combines the rendering's
                // current state, the given loading state and values read from callbackSet.
                val coordinator = this.firstArg as zendesk.messaging.android.internal.conversationscreen.conversationextension.OooOOO_2
                val callbackSet = this.secondArg as o000oOoO_2
                val state = this.thirdArg as ConversationExtensionLoadingState
                val rendering = value as ExtensionCallbackSet
                val callbacks = ExtensionCallbacks(0)
                val currentState = rendering.state
                callbacks.state = currentState
                // When the coordinator's o00Oo0 is still null, this raises an
                // UninitializedPropertyAccessException named featureFlagManager before any state
                // is built, so the NullPointerException that follows is never reached.
                if (coordinator.o00Oo0 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("featureFlagManager")
                    throw NullPointerException()
                }
                // callbackSet.OooO0O0() is invoked anew for each of its seven uses, so every value
                // comes from a separate call.
                var test = ExtensionState.copy(currentState, state, callbackSet.OooO0O0().OooOOO, callbackSet.OooO0O0().OooOOO0, callbackSet.OooO0O0().OooOOO0, callbackSet.OooO0O0().OooOOO, callbackSet.OooO0O0().OooOOo0, callbackSet.OooO0O0().OooO00o, callbackSet.OooO0O0().OooOOO0, callbackSet.OooO0Oo(), callbackSet.OooO0o0(), false, 256)
                callbacks.state = test
                callbacks.onTitleChanged = coordinator.o00oO0O
                callbacks.onDismiss = coordinator.o00oO0o
                callbacks.onRetry = coordinator.o0ooOO0
                // onRetry and onClose both get the coordinator's o0ooOO0, so retry and close run
                // the same handler.
                callbacks.onClose = coordinator.o0ooOO0
                callbacks.onHelp = coordinator.oo000o
                callbacks.onTextChanged = coordinator.o0ooOoO
                callbacks.onSubmit = coordinator.o0OOO0o
                callbacks.onBack = coordinator.o0ooOOo
                return ExtensionCallbackSet(callbacks)
            }
