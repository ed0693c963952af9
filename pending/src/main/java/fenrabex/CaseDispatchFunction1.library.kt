// Cut from src/main/java/fenrabex/CaseDispatchFunction1.kt (first-commit text, lines unchanged): members/branches of this R8-merged class
// that only library code used; no project caller creates or calls them.
package fenrabex

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.o00Ooo_2
import app.callback.ActionHolder
import app.conversation.carousel.LogTargetEvent
import composer.MessageComposerState
import events.ConversationEventTarget
import java.util.Date
import kotlinx.serialization.modules.SerializersModule
import modules.ConversationModule
import okio.internal.ResourceFileSystem
import app.solsavel.model.Expression2
import serialization.date.DateSerializer
import serialization.date.JsonSerializerModuleEntry
import app.common.base.ConversationActionTarget
import app.common.base.ConversationStateTarget
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.messaging.android.internal.conversationscreen.o00000O0_2
import zendesk.messaging.android.internal.conversationscreen.o00000_2
import zendesk.messaging.android.internal.conversationscreen.o000OO_2
import zendesk.messaging.android.internal.conversationscreen.o00_2
import zendesk.messaging.android.internal.conversationscreen.cache.OooO0o_2
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenView
import zendesk.messaging.android.internal.conversationslistscreen.Oooo0_2
import zendesk.ui.android.conversation.composer.MessageComposerView
import zendesk.ui.android.conversation.file.FileView
import zendesk.ui.android.conversation.waittimebanner.WaitTimeBannerView
import okio.internal.OooO0O0
import okio.internal.ZipEntry

// --- was lines 50-54: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            0 -> {
                val semantics = param0 as SemanticsPropertyReceiver
                o00Ooo_2.OooOO0o(semantics, 1)
                return Unit
            }

// --- was lines 55-60: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            1 -> {
                val config = param0 as ConfigHolder
                val bannerViewField = WaitTimeBannerView.o00Ooo
                // Returns its argument unchanged, so this case acts as an identity mapping.
                return config
            }

// --- was lines 61-66: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            2 -> {
                val event = param0 as ConversationEventTarget
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }

// --- was lines 81-86: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            5 -> {
                val event = param0 as LogTargetEvent
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }

// --- was lines 87-92: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            6 -> {
                val actionHolder = param0 as ActionHolder
                val fileViewField = FileView.o00Oo0
                // Identity mapping, as in case 1.
                return actionHolder
            }

// --- was lines 119-124: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            11 -> {
                val id = param0 as String
                val receiver = Bootstrap.logReceiver
                val priority = Logger.Priority.VERBOSE
                return Unit
            }

// --- was lines 125-129: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            12 -> {
                val state = param0 as MessageComposerState
                val composerViewField = MessageComposerView.o00ooo
                return state
            }

// --- was lines 130-133: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            13 -> {
                val entry = param0 as ZipEntry
                return ResourceFileSystem.OooO0O0(entry)
            }

// --- was lines 144-161: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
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
                    contextual(Date::class, DateSerializer.INSTANCE as kotlinx.serialization.KSerializer<Date>)
                    contextual(Any::class, JsonSerializerModuleEntry)
                    contextual(Expression2::class, ConversationModule)
                }
                return Unit
            }

// --- was lines 162-171: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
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

// --- was lines 172-175: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            18 -> {
                val viewModel = param0 as o00_2
                return o00000_2(viewModel, 0)
            }

// --- was lines 176-179: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            19 -> {
                val viewModel = param0 as o00_2
                return o00000O0_2(viewModel, 0)
            }

// --- was lines 202-205: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            25 -> {
                val cacheData = param0 as OooO0o_2
                return OooO0o_2.OooO00o(cacheData, "", null, 5)
            }

// --- was lines 206-210: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            26 -> {
                val callbacks = param0 as o000OO_2
                val screenViewField = ConversationScreenView.o000OOo
                return callbacks
            }

// --- was lines 211-214: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            27 -> {
                val target = param0 as ConversationStateTarget
                return Unit
            }

// --- was lines 215-218: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            28 -> {
                val target = param0 as ConversationActionTarget
                return Unit
            }

// --- was lines 219-223: cases whose types exist nowhere or that nothing builds (kept: 3, 4, 7-10, 14, 15, 20-24, which vendored zendesk/ble code in src builds)
            else -> {
                val screenActions = param0 as Oooo0_2
                val listScreenViewField = ConversationsListScreenView.o0000
                return screenActions
            }

// --- was lines 64-67: case 14 (okio's internal ZipEntry; nothing builds it)
            14 -> {
                val entry = param0 as ZipEntry
                return OooO0O0(entry)
            }
