package fenrabex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o00Ooo_2
import app.bootstrap.Bootstrap
import app.callback.ActionHolder
import app.conversation.carousel.LogTargetEvent
import composer.MessageComposerState
import events.ConversationEventTarget
import java.util.Date
import jsonconfig.ConfigurationBuilder
import kotlin.jvm.functions.Function1
import kotlinx.serialization.modules.SerializersModule
import modules.ConversationModule
import okio.internal.OooO0O0
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import app.solsavel.model.Expression2
import serialization.date.DateSerializer
import serialization.date.JsonSerializerModuleEntry
import app.common.base.ConversationActionTarget
import app.common.base.ConversationStateTarget
import zendesk.logger.Logger
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.o00000O0_2
import zendesk.messaging.android.internal.conversationscreen.o00000_2
import zendesk.messaging.android.internal.conversationscreen.o000OO_2
import zendesk.messaging.android.internal.conversationscreen.o00_2
import zendesk.messaging.android.internal.conversationscreen.cache.OooO0o_2
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.messaging.android.internal.conversationslistscreen.Oooo0_2
import zendesk.ui.android.conversation.articleviewer.articleheader.ArticleHeaderState
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerView

/**
 * One Function1 implementation shared by many call sites. caseIndex is fixed at construction and
 * picks which body runs.
 */
class CaseDispatchFunction1(val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * param0 is cast to the type the chosen case expects. A mismatched or null argument throws at
     * the cast.
     */
    override fun invoke(param0: Any?): Any? {
        // Each case is a separate lambda body, selected by caseIndex
        when (this.caseIndex) {
            0 -> {
                val semantics = param0 as SemanticsPropertyReceiver
                o00Ooo_2.OooOO0o(semantics, 1)
                return Unit
            }
            1 -> {
                val config = param0 as ConfigHolder
                val bannerViewField = WaitTimeBannerView.o00Ooo
                // Returns its argument unchanged, so this case acts as an identity mapping.
                return config
            }
            2 -> {
                val event = param0 as ConversationEventTarget
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            3 -> {
                val buttonName = param0 as ArticleHeaderState.ButtonName
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            4 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                // Unlike the neighbouring cases this returns false, so the caller receives a
                // Boolean rather than Unit.
                return false
            }
            5 -> {
                val event = param0 as LogTargetEvent
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            6 -> {
                val actionHolder = param0 as ActionHolder
                val fileViewField = FileView.o00Oo0
                // Identity mapping, as in case 1.
                return actionHolder
            }
            7 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            8 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            9 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            10 -> {
                // Requires a boxed Int, so a Long or null argument fails here instead of being
                // converted.
                val event = param0 as Int
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            11 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }
            12 -> {
                val state = param0 as MessageComposerState
                val composerViewField = MessageComposerView.o00ooo
                return state
            }
            13 -> {
                val entry = param0 as ZipEntry
                return ResourceFileSystem.OooO0O0(entry)
            }
            14 -> {
                val entry = param0 as ZipEntry
                return OooO0O0(entry)
            }
            15 -> {
                val config = param0 as ConfigurationBuilder
                // Decoding tolerates JSON fields that have no matching property.
                config.ignoreUnknownKeys = true
                return Unit
            }
            16 -> {
                val config = param0 as ConfigurationBuilder
                config.encodeDefaults = true
                config.ignoreUnknownKeys = true
                // Null properties are left out when encoding, and absent nullable fields decode as
                // null.
                config.explicitNulls = false
                // Lenient parsing accepts unquoted keys and string values.
                config.isLenient = true
                // These serializers are used only for properties marked @Contextual of the listed
                // types.
                config.serializersModule = SerializersModule {
                    contextual(Date::class, DateSerializer)
                    contextual(Any::class, JsonSerializerModuleEntry)
                    contextual(Expression2::class, ConversationModule)
                }
                return Unit
            }
            17 -> {
                val config = param0 as ConfigurationBuilder
                // Same flags as case 16 but without the custom module, so contextual Date, Any and
                // Expression2 fields have no serializer registered here.
                config.encodeDefaults = true
                config.ignoreUnknownKeys = true
                config.explicitNulls = false
                config.isLenient = true
                return Unit
            }
            18 -> {
                val viewModel = param0 as o00_2
                return o00000_2(viewModel, 0)
            }
            19 -> {
                val viewModel = param0 as o00_2
                return o00000O0_2(viewModel, 0)
            }
            20 -> {
                val loading = param0 as Boolean
                return Unit
            }
            21 -> {
                // Requires a boxed Double. An Int argument such as 5 is not widened, so the cast
                // throws.
                val progress = param0 as Double
                return Unit
            }
            22 -> {
                val progress = param0 as Int
                return Unit
            }
            23 -> {
                val message = param0 as String
                return Unit
            }
            24 -> {
                val message = param0 as String
                return Unit
            }
            25 -> {
                val cacheData = param0 as OooO0o_2
                return OooO0o_2.OooO00o(cacheData, "", null, 5)
            }
            26 -> {
                val callbacks = param0 as o000OO_2
                val screenViewField = ConversationScreenView.o000OOo
                return callbacks
            }
            27 -> {
                val target = param0 as ConversationStateTarget
                return Unit
            }
            28 -> {
                val target = param0 as ConversationActionTarget
                return Unit
            }
            else -> {
                val screenActions = param0 as Oooo0_2
                val listScreenViewField = ConversationsListScreenView.o0000
                return screenActions
            }
        }
    }
}
