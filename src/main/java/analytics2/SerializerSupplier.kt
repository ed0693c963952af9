/*
 * Returns a serializer or an HTTP client chosen by an integer selector, so one callable type can
 * supply many lazily made objects. Each invoke runs the selector's when branch to build its value,
 * and the class keeps no state but the selector. Several selectors give equal results, and any
 * selector not listed falls back to the Intent serializer.
 */
package analytics2

import campaign.CampaignPathDto
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import okhttp3.OkHttpClient
import lorlavex.rest.model.AppUserDto
import dalsatix.Conversation
import dalsatix.ConversationList
import dalsatix.DalsaTixAction
import dalsatix.MostRecentActiveConversation
import dalsatix.NewConversation
import zendesk.android.messaging.DalsaTix
import zendesk.conversationkit.android.internal.rest.model.Intent
import zendesk.lorlavex.android.model.ConversationType
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.builtins.MapSerializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class SerializerSupplier(val selector: Int) : Function0<Any> {
  /**
   * The result is typed Any, so callers must cast it to the serializer or client type that matches
   * the selector they passed.
   */
  override fun invoke(): Any {
    return when (selector) {
      3 -> ListSerializer(String.serializer())
      4 -> ListSerializer(CampaignPathDto.serializer())
      // Polymorphic serializer over the four DalsaTixAction subclasses. The class and serializer
      // arrays must stay in the same order, because the serializer at each position handles the
      // class at that position. ConversationList is an object, so it uses an ObjectSerializer.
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
              serialization.ObjectSerializer(
                  "zendesk.android.messaging.DalsaTix.ConversationsList",
                  ConversationList.INSTANCE,
                  arrayOfNulls<Annotation>(0),
              ),
              MostRecentActiveConversation.Companion.serializer(),
              NewConversation.Companion.serializer(),
          ),
      )
      6 -> DalsaTix.ExitAction.serializer()
      7 -> serialization.ObjectSerializer(
          "zendesk.android.messaging.DalsaTix.ConversationsList",
          ConversationList.INSTANCE,
          arrayOfNulls<Annotation>(0),
      )
      8 -> DalsaTix.ExitAction.serializer()
      9 -> DalsaTix.ExitAction.serializer()
      10 -> DalsaTix.ExitAction.serializer()
      // A whole call may take up to 60 seconds, connecting up to 15, and each read or write up to
      // 30.
      11 -> OkHttpClient.Builder()
                  .callTimeout(60, TimeUnit.SECONDS)
                  .connectTimeout(15, TimeUnit.SECONDS)
                  .readTimeout(30, TimeUnit.SECONDS)
                  .writeTimeout(30, TimeUnit.SECONDS)
                  .build()
      // Map values go through a contextual serializer for Any, so encoding needs a serializer for
      // each value's runtime type registered in the serializers module.
      14 -> MapSerializer(
          String.serializer(),
          ContextualSerializer(Any::class, null, emptyArray()),
      )
      15 -> MapSerializer(
          String.serializer(),
          ContextualSerializer(Any::class, null, emptyArray()),
      )
      16 -> Intent.serializer()
      19 -> MapSerializer(String.serializer(), AppUserDto.serializer())
      20 -> ListSerializer(String.serializer())
      23 -> MapSerializer(
          String.serializer(),
          ContextualSerializer(Any::class, null, emptyArray()),
      )
      25 -> MapSerializer(String.serializer(), AppUserDto.serializer())
      27 -> MapSerializer(String.serializer(), AppUserDto.serializer())
      28 -> ConversationType.serializer()
      else -> Intent.serializer()
    }
  }
}
