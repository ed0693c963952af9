package analytics2

import campaign.ProactiveModelDtoSerializer
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import kotlinx.serialization.SealedClassSerializer
import o0OOOOOo.OooO0o_2
import o0OOOOOo.o000OO00_2
import okhttp3.OkHttpClient
import proactive.ConfigHolder
import lorlavex.rest.model.AppUserDtoSerializer
import rest.AuthorSerializer
import rest.ChannelTypeSerializer
import rest.MetadataSerializer
import rest.ParticipantSerializer
import dalsatix.Conversation
import dalsatix.ConversationList
import dalsatix.DalsaTixAction
import dalsatix.MostRecentActiveConversation
import dalsatix.NewConversation
import zendesk.android.internal.frontendevents.analyticsevents.model.ProactiveCampaignAnalyticsAction
import zendesk.android.messaging.DalsaTix
import zendesk.lorlavex.android.internal.rest.model.Intent
import zendesk.lorlavex.android.model.ConversationType

/**
 * Maps a selector to a serializer or client. The result is typed Any, so callers must cast it to
 * the type their selector expects.
 */
class SerializerSupplier(val selector: Int) : Function0<Any> {
  override fun invoke(): Any {
    // Any selector outside 0..28 falls through to the Intent serializer instead of failing, and
    // several selectors return equal objects.
    return when (selector) {
      0 -> ProactiveCampaignAnalyticsAction.serializer()
      1 -> ProactiveCampaignAnalyticsAction.serializer()
      2 -> OooO0o_2(ConfigHolder, 0)
      3 -> OooO0o_2(o000OO00_2.OooO00o, 0)
      4 -> OooO0o_2(ProactiveModelDtoSerializer, 0)
      // The subclass list and the serializer list are matched by position, so both must keep the
      // same order and length.
      5 -> SealedClassSerializer(
          "zendesk.android.messaging.DalsaTix",
          DalsaTixAction::class,
          arrayOf(
              Conversation::class,
              ConversationList::class,
              MostRecentActiveConversation::class,
              NewConversation::class,
          ),
          arrayOf(
              Conversation.serializer(),
              o0OOOO.OooO00o_2(
                  "zendesk.android.messaging.DalsaTix.ConversationsList",
                  ConversationList,
                  arrayOfNulls(0) as Array<Annotation?>,
              ),
              MostRecentActiveConversation.serializer(),
              NewConversation.serializer(),
          ),

          emptyArray(),
      )
      6 -> DalsaTix.ExitAction.serializer()
      // Repeats the ConversationList entry inside selector 5. Its serial name and arguments must
      // stay identical to that entry.
      7 -> o0OOOO.OooO00o_2(
          "zendesk.android.messaging.DalsaTix.ConversationsList",
          ConversationList,
          arrayOfNulls(0) as Array<Annotation?>,
      )
      8 -> DalsaTix.ExitAction.serializer()
      9 -> DalsaTix.ExitAction.serializer()
      10 -> DalsaTix.ExitAction.serializer()
      // Each call builds a new client. Connect, read and write limit single phases; callTimeout
      // caps the whole call at 60s even though the phases alone allow 15+30+30=75s.
      11 -> OkHttpClient.Builder()
                  .callTimeout(60, TimeUnit.SECONDS)
                  .connectTimeout(15, TimeUnit.SECONDS)
                  .readTimeout(30, TimeUnit.SECONDS)
                  .writeTimeout(30, TimeUnit.SECONDS)
                  .build()
      12 -> OooO0o_2(AuthorSerializer, 0)
      13 -> OooO0o_2(AuthorSerializer, 0)
      14 -> o0OOOOOo.o000000O_2(
          o000OO00_2.OooO00o,
          o0OOOO.OooO00o_2(Any::class, arrayOfNulls(0) as
          Array<kotlinx.serialization.KSerializer<Any>?>),
      )
      15 -> o0OOOOOo.o000000O_2(
          o000OO00_2.OooO00o,
          o0OOOO.OooO00o_2(Any::class, arrayOfNulls(0) as
          Array<kotlinx.serialization.KSerializer<Any>?>),
      )
      16 -> Intent.serializer()
      17 -> OooO0o_2(ChannelTypeSerializer, 0)
      18 -> OooO0o_2(ParticipantSerializer, 0)
      19 -> o0OOOOOo.o000000O_2(o000OO00_2.OooO00o, AppUserDtoSerializer)
      20 -> OooO0o_2(o000OO00_2.OooO00o, 0)
      21 -> OooO0o_2(MetadataSerializer, 0)
      22 -> OooO0o_2(ChannelTypeSerializer, 0)
      23 -> o0OOOOOo.o000000O_2(
          o000OO00_2.OooO00o,
          o0OOOO.OooO00o_2(Any::class, arrayOfNulls(0) as
          Array<kotlinx.serialization.KSerializer<Any>?>),
      )
      24 -> OooO0o_2(ChannelTypeSerializer, 0)
      25 -> o0OOOOOo.o000000O_2(o000OO00_2.OooO00o, AppUserDtoSerializer)
      26 -> OooO0o_2(ParticipantSerializer, 0)
      27 -> o0OOOOOo.o000000O_2(o000OO00_2.OooO00o, AppUserDtoSerializer)
      28 -> ConversationType.serializer()
      else -> Intent.serializer()
    }
  }
}
