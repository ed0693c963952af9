/*
 * Rebuilds UI state objects and runs small side effects for several screens, all from one
 * callable. Each call casts the captured receiver and argument, and the incoming value, to the
 * types its kind expects. It then returns either a new state built from the old one or Unit. If a
 * value has the wrong type, the unchecked `as` casts throw ClassCastException, so the kind chosen
 * at construction must match what the caller later passes in. Kinds 0 to 7 each have their own
 * branch, and every other kind, including negative ones, rebuilds a conversations list rendering.
 */
package app.form

import android.net.Uri
import app.article.content.ArticleData
import articleviewer.ArticleContent
import articleviewer.ArticleViewerRendering
import app.ui.misc.ActionState
import cellbuilder.MessageCellStateBuilder
import com.zenreno.smart.react.view.DispatchingFunction0
import composer.MenuDialog
import conversationslist.ConversationsListRenderingBuilder
import app.imagecell.ImageCellState
import messagecell.MessageCellState
import okhttp3.internal.cache.DiskLruCache
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOO0O_2
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.OooOo00_2
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.Oooo000_2
import zendesk.messaging.android.internal.conversationslistscreen.OooO00o_2
import zendesk.messaging.android.internal.conversationslistscreen.OooO0O0_2
import zendesk.messaging.android.internal.conversationslistscreen.OooO0o_2
import zendesk.messaging.android.internal.conversationslistscreen.o000oOoO_2
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentState
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.form.FormView
import zendesk.ui.android.conversation.imagecell.ImageCellView
import java.io.IOException

// Shared function body for several callbacks; kind selects the body, receiver and argument are its captured values
class DispatchFunction(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val receiver = this.receiver
        val argument = this.argument
        return when (kind) {
            0 -> {
                val view = receiver as FormView
                val clearFocusAction = argument as FormClearFocusAction
                val actionState = value as ActionState
                val builder = actionState.toBuilder()
                // Only the click handler is replaced. Every other action field is carried over
                // through toBuilder, and the new handler captures the form view and the
                // clear-focus action.
                builder.onClick = DispatchingFunction0(8, view, clearFocusAction)
                ActionState(builder)
            }

            1 -> {
                val updater = receiver as FormListUpdater
                val item = argument as SelectFieldItem
                @Suppress("UNCHECKED_CAST")
                val list = value as List<SelectOption>
                // Both receivers get the same list in a fixed order: the list updater first, then
                // the select item's onOptionsSelected callback. The branch returns Unit, so
                // callers get no state back.
                updater.invoke(list)
                item.onOptionsSelected.invoke(list)
                Unit
            }

            2 -> {
                val view = receiver as ImageCellView
                val imageCellState = argument as ImageCellState
                val cellState = value as MessageCellState
                // A fresh builder is used, so only text, state and the three handlers set below
                // reach the new cell state. Any other field of the incoming cell state is dropped.
                val builder = MessageCellStateBuilder()
                builder.text = cellState.text
                val cellStatus = cellState.state
                builder.state = cellStatus
                // The kept status is the result of ImageCellView.OooOOo0 applied to the image cell
                // state, the view and the incoming status.
                builder.state = ImageCellView.OooOOo0(imageCellState, view, cellStatus)
                // The action, retry and tap handlers come from the view's o000000 field, not from
                // the incoming cell state, so the rebuilt cell always calls the view's current
                // handlers.
                builder.onAction = view.o000000.onAction
                builder.onRetry = view.o000000.onRetry
                builder.onTap = view.o000000.onTap
                MessageCellState(builder)
            }

            3 -> {
                val view = receiver as MessageComposerView
                val dialog = argument as MenuDialog
                val item = value as Int
                // The chosen item is passed to onSend before the dialog is dismissed, so the send
                // runs even if dismissal has side effects.
                view.o00Oo0.onSend.invoke(item)
                dialog.dismiss()
                Unit
            }

            // The cache, editor and IOException are passed straight to
            // DiskLruCache.Editor.OooO00o, and its return value becomes the result.
            4 -> DiskLruCache.Editor.OooO00o(
                receiver as DiskLruCache,
                argument as DiskLruCache.Editor,
                value as IOException
            )

            5 -> {
                val loader = receiver as OooOO0O_2
                val event =
                    argument as zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.Oooo0_2
                val rendering = value as ArticleViewerRendering
                // Kinds 5 to 7 all start from toBuilder, so rendering fields that are not
                // reassigned keep their previous values. The current content must be an
                // ArticleContent or the cast throws.
                val builder = rendering.toBuilder()
                val content = builder.o00Ooo as ArticleContent
                val status = ArticleContentState.ArticleLoadingStatus.SUCCESS
                // The attachment flag is true only when event.OooO0O0 is a non-empty collection.
                // For example, an empty list gives false and one element gives true.
                val hasAttachments = !(event.OooO0O0 as Collection<*>).isEmpty()
                val uri = Uri.parse(event.OooO0OO)
                val title = event.OooO0Oo
                val body = event.OooO0o0
                // The article data joins the event's parsed uri, title and body with the loader's
                // baseUrl. This branch is the only one that builds article data.
                val articleData = ArticleData(uri, title, body, loader.baseUrl)
                val colors = event.OooO0oO
                val primaryValue = colors.primaryValue
                val secondaryValue = colors.secondaryValue
                val tertiaryValue = colors.tertiaryValue
                val quaternaryValue = colors.quaternaryValue
                val quinaryValue = colors.quinaryValue
                // The SUCCESS content carries the article data and event.OooO0o, while the loading
                // and failure branches pass null in both places.
                builder.o00Ooo = ArticleContent.copyOf(
                    content, articleData, status, primaryValue, secondaryValue, secondaryValue, primaryValue,
                    tertiaryValue, quaternaryValue, hasAttachments, event.OooO0o, quinaryValue, secondaryValue,
                    24576
                )
                // The success branch copies three loader fields into the rendering, including
                // o00Oo0, which the other two article branches leave as it was.
                builder.o0OoOo0 = loader.o0ooOO0
                builder.ooOO = loader.o0ooOOo
                builder.o00Oo0 = loader.o00oO0O
                ArticleViewerRendering(builder)
            }

            6 -> {
                val loader = receiver as OooOO0O_2
                val event = argument as Oooo000_2
                val rendering = value as ArticleViewerRendering
                val builder = rendering.toBuilder()
                val content = builder.o00Ooo as ArticleContent
                // The LOADING content clears the article data and fills the slots that the success
                // branch gives secondaryValue with the event's senaryValue instead.
                val status = ArticleContentState.ArticleLoadingStatus.LOADING
                val hasAttachments = !(event.OooO0O0 as Collection<*>).isEmpty()
                val colors = event.OooO0Oo
                val primaryValue = colors.primaryValue
                val secondaryValue = colors.secondaryValue
                val senaryValue = colors.senaryValue
                builder.o00Ooo = ArticleContent.copyOf(
                    content, null, status, primaryValue, secondaryValue, senaryValue, primaryValue,
                    colors.tertiaryValue, colors.quaternaryValue, hasAttachments, null, colors.quinaryValue,
                    senaryValue, 25601
                )
                builder.o0OoOo0 = loader.o0ooOO0
                builder.ooOO = loader.o0ooOOo
                ArticleViewerRendering(builder)
            }

            7 -> {
                val loader = receiver as OooOO0O_2
                val event = argument as OooOo00_2
                val rendering = value as ArticleViewerRendering
                val builder = rendering.toBuilder()
                val content = builder.o00Ooo as ArticleContent
                // This builds the same content as the loading branch except the status is FAILED.
                // It also copies loader.o00oO0o into o00O0O, which only this branch sets.
                val status = ArticleContentState.ArticleLoadingStatus.FAILED
                val hasAttachments = !(event.OooO0O0 as Collection<*>).isEmpty()
                val colors = event.OooO0Oo
                val primaryValue = colors.primaryValue
                val secondaryValue = colors.secondaryValue
                val senaryValue = colors.senaryValue
                builder.o00Ooo = ArticleContent.copyOf(
                    content, null, status, primaryValue, secondaryValue, senaryValue, primaryValue,
                    colors.tertiaryValue, colors.quaternaryValue, hasAttachments, null, colors.quinaryValue,
                    senaryValue, 25601
                )
                builder.o0OoOo0 = loader.o0ooOO0
                builder.ooOO = loader.o0ooOOo
                builder.o00O0O = loader.o00oO0o
                ArticleViewerRendering(builder)
            }

            else -> {
                val config = receiver as o000oOoO_2
                val screen = argument as OooO0o_2
                val rendering =
                    value as zendesk.messaging.android.internal.conversationslistscreen.Oooo0_2
                // Fields are first copied from the incoming rendering. Then the config and every
                // handler are overwritten, so the returned rendering's callbacks all go to screen.
                val builder = ConversationsListRenderingBuilder(1)
                builder.onCloseClicked = rendering.OooO00o
                builder.onNewConversationClicked = rendering.OooO0O0
                builder.onConversationClicked = rendering.OooO0OO
                builder.onBackClicked = rendering.OooO0Oo
                builder.onSettingsClicked = rendering.OooO0o0
                builder.onConversationDeleted = rendering.OooO0oO
                builder.onRefresh = rendering.OooO0oo
                builder.conversationsConfig = rendering.OooO
                // The new config is o000oOoO_2.OooO00o applied to the captured config, not the
                // config of the incoming rendering.
                builder.conversationsConfig = o000oOoO_2.OooO00o(
                    config, null, null, null, null, null, false, 0, null, null, 0, 65535
                )
                // OooO00o_2 is given indexes 0 to 5 and OooO0O0_2 is given 0 and 1, so within each
                // class every handler gets its own index while all are bound to the same screen.
                builder.onCloseClicked = OooO00o_2(screen, 0)
                builder.onNewConversationClicked = OooO00o_2(screen, 1)
                builder.onConversationClicked = OooO0O0_2(screen, 0)
                builder.onBackClicked = OooO00o_2(screen, 2)
                builder.onSettingsClicked = OooO0O0_2(screen, 1)
                builder.onConversationDeleted = OooO00o_2(screen, 3)
                builder.onRefresh = OooO00o_2(screen, 4)
                // onMessagingClicked is set only here and is never copied from the incoming
                // rendering.
                builder.onMessagingClicked = OooO00o_2(screen, 5)
                zendesk.messaging.android.internal.conversationslistscreen.Oooo0_2(builder)
            }
        }
    }
}
