// Stand-in for the messaging SDK's conversation client (no registry serves the SDK): its REST calls to the support
// server that the channel settings name, and the user of this install, which it keeps in the SDK's storage.
package zendesk.android.internal

import android.content.Context
import android.content.SharedPreferences
import app.conversation.serializers.AttachmentMessage
import app.conversation.serializers.AttachmentMessageSerializer
import app.conversation.serializers.FormField
import app.conversation.serializers.FormResponse
import app.conversation.serializers.Select
import app.conversation.serializers.SelectSerializer
import app.conversation.serializers.TextField
import app.conversation.serializers.TextFieldKSerializer
import app.guide.GuideArticle
import app.guide.TimedTag
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import lorlavex.rest.model.AppClient
import lorlavex.rest.model.AppUser
import lorlavex.rest.model.AppUserRequestDto
import lorlavex.rest.model.AuthorDto
import lorlavex.rest.model.ConversationDto
import lorlavex.rest.model.CreateConversationRequestDto
import lorlavex.rest.model.MessageDto
import lorlavex.rest.model.MessageListResponseDto
import lorlavex.rest.model.SendMessageRequestDto
import lorlavex.rest.model.Upload
import lorlavex.rest.model.UploadFileResponseDto
import settings.model.SettingsResponseDto
import settings.model.SunCoConfigDto
import zendesk.android.StorageRegistry
import zendesk.conversationkit.android.internal.rest.model.Intent
import zendesk.lorlavex.android.model.AuthorType
import zendesk.lorlavex.android.model.ConversationType
import zendesk.lorlavex.android.model.MessageType
import zendesk.storage.android.Storage
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.UUID

/** A help-centre article as the help centre's API returns it ({"article": {...}}). */
@Serializable
internal data class ArticleDto(
    val id: Long,
    val locale: String,
    @SerialName("html_url") val htmlUrl: String? = null,
    val title: String? = null,
    val body: String? = null,
)

@Serializable
internal data class ArticleResponseDto(val article: ArticleDto)

/** The conversation client of one initialized channel; each call blocks, so callers run it off the main thread. */
class ConversationApiClient internal constructor(
    channelKey: String,
    internal val settings: SunCoConfigDto,
    private val storage: Storage,
) : ConversationClient(channelKey) {

    val appName: String get() = settings.app.name

    /** Whether the user may hold more than one conversation. */
    val multiConversations: Boolean get() = settings.app.settings.multiConvoEnabled

    private val api: String get() = settings.baseUrl.android + "/apps/" + settings.app.id

    /** The user of this install: made on the support server by the first call that needs one, then kept. */
    @Synchronized
    fun user(): AppUser {
        check(!isInvalidated) { "the conversation client was invalidated" }
        storage.retrieve(KEY_USER, AppUser.serializer())?.let { return it }
        val client = AppClient(id = UUID.randomUUID().toString(), platform = "android")
        val user = call("POST", "$api/appusers", AppUserRequestDto(client), AppUserRequestDto.serializer(), AppUser.serializer())
        storage.save(KEY_USER, user, AppUser.serializer())
        return user
    }

    fun conversations(): List<ConversationDto> =
        call("GET", "$api/appusers/${user().id}/conversations", null, null, ListSerializer(ConversationDto.serializer()))

    fun createConversation(): ConversationDto {
        val user = user()
        val request = CreateConversationRequestDto(ConversationType.PERSONAL, Intent.CONVERSATION_START, user.clients.first())
        return call("POST", "$api/appusers/${user.id}/conversations", request, CreateConversationRequestDto.serializer(), ConversationDto.serializer())
    }

    /** The user's default conversation, started on first use. */
    fun defaultConversation(): ConversationDto = conversations().firstOrNull { it.isDefault } ?: createConversation()

    fun messages(conversationId: String): List<MessageDto> =
        call("GET", "$api/conversations/$conversationId/messages", null, null, MessageListResponseDto.serializer()).messages

    /** Sends a text as the user; the server's copy of the message (with its id and time) comes back. */
    fun sendText(conversationId: String, text: String): MessageDto {
        require(text.isNotBlank()) { "a text message needs text" }
        val user = user()
        val role = AuthorType.USER.name.lowercase()
        val author = AuthorDto(user.id, role, user.clients.first())
        val message = MessageDto(
            id = UUID.randomUUID().toString(), authorId = user.id, role = role,
            type = MessageType.TEXT.name.lowercase(), received = System.currentTimeMillis() / 1000.0, text = text,
        )
        return call("POST", "$api/conversations/$conversationId/messages", SendMessageRequestDto(author, message),
            SendMessageRequestDto.serializer(), MessageDto.serializer())
    }

    /** Sends the user's answer to a form; the server's copy comes back. */
    internal fun sendFormResponse(conversationId: String, response: FormResponse): MessageDto {
        val user = user()
        val role = AuthorType.USER.name.lowercase()
        val message = MessageDto(
            id = UUID.randomUUID().toString(), authorId = user.id, role = role, type = MessageType.FORM_RESPONSE.serialName,
            received = System.currentTimeMillis() / 1000.0, fields = response.fields, quotedMessageId = response.quotedMessageId,
        )
        return call("POST", "$api/conversations/$conversationId/messages", SendMessageRequestDto(AuthorDto(user.id, role, user.clients.first()), message),
            SendMessageRequestDto.serializer(), MessageDto.serializer())
    }

    /** A help-centre article (its locale and id read from its link) from the help centre at the channel's address. */
    fun article(link: TimedTag): GuideArticle {
        val url = settings.baseUrl.android + "/api/v2/help_center/" + link.tag.label + "/articles/" + link.timestamp + ".json"
        val article = call("GET", url, null, null, ArticleResponseDto.serializer()).article
        return GuideArticle(article.id, article.locale, article.htmlUrl, article.title, article.body, emptyList())
    }

    /** Uploads a file the user picked to the conversation; it becomes a message of the user's (its id comes back). */
    internal fun uploadFile(conversationId: String, upload: Upload, content: ByteArray): UploadFileResponseDto {
        val user = user()
        val url = "$api/conversations/$conversationId/files?appUserId=${user.id}&name=" + URLEncoder.encode(upload.name, "UTF-8")
        return json.decodeFromString(UploadFileResponseDto.serializer(), request("POST", url, content, upload.mimeType))
    }

    private fun <B, R> call(method: String, url: String, body: B?, bodySerializer: KSerializer<B>?, result: KSerializer<R>): R {
        check(!isInvalidated) { "the conversation client was invalidated" }
        return json.decodeFromString(result, request(method, url, body?.let { json.encodeToString(bodySerializer!!, it).toByteArray() }))
    }

    companion object {
        private const val KEY_USER = "appUser"

        /** The initialized SDK's client, or null before initialize and after a logout invalidated it. */
        fun current(): ConversationApiClient? =
            (zendesk.android.SdkInstance.current?.conversationClient as? ConversationApiClient)?.takeUnless { it.isInvalidated }
        internal val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            // A form's fields by their kind, with the form models' own serializers.
            serializersModule = SerializersModule {
                polymorphic(FormField::class) {
                    subclass(TextField::class, TextFieldKSerializer)
                    subclass(AttachmentMessage::class, AttachmentMessageSerializer)
                    subclass(Select::class, SelectSerializer)
                }
            }
        }

        /** A message type as the API names it (its serial name). */
        val MessageType.serialName: String get() = MessageType.serializer().descriptor.getElementName(ordinal)

        /** The store, with the application it belongs to. */
        @Volatile
        private var prefsStorage: Pair<Context, Storage>? = null

        /**
         * Reads the channel's settings from the support server at [serverUrl]: what the channel key opens (the chat app
         * behind it and where its conversation API is); a channel without messaging fails.
         */
        internal fun fetchSettings(serverUrl: String?, channelKey: String): SunCoConfigDto {
            require(!serverUrl.isNullOrBlank()) { "no support server address is set" }
            val url = serverUrl.trimEnd('/') + "/channels/" + URLEncoder.encode(channelKey, "UTF-8") + "/settings"
            val settings = json.decodeFromString(SettingsResponseDto.serializer(), request("GET", url, null)).settings
            check(settings.nativeMessaging.enabled) { "messaging is not enabled for the channel" }
            return checkNotNull(settings.sunCoConfigDto) { "the channel has no conversation settings" }
        }

        /** The SDK's store of this install's chat state; a logout clears it (it is registered with StorageRegistry). */
        @Synchronized
        internal fun storage(context: Context): Storage {
            val app = context.applicationContext
            prefsStorage?.takeIf { it.first === app }?.let { return it.second }
            return PreferencesStorage(app.getSharedPreferences("zendesk.conversation", Context.MODE_PRIVATE)).also {
                prefsStorage = app to it
                StorageRegistry.getInstance().register(it)
            }
        }

        private fun request(method: String, url: String, body: ByteArray?, contentType: String = "application/json"): String {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                connection.setRequestProperty("Accept", "application/json")
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", contentType)
                    connection.outputStream.use { it.write(body) }
                }
                val code = connection.responseCode
                if (code !in 200..299) {
                    val error = connection.errorStream?.use { String(it.readBytes()) }
                    throw IOException("$method $url: HTTP $code $error")
                }
                return connection.inputStream.use { String(it.readBytes()) }
            } finally {
                connection.disconnect()
            }
        }
    }

    /** Stored values as strings in one preferences file. */
    private class PreferencesStorage(private val preferences: SharedPreferences) : Storage {
        override fun OooO00o(value: Any?, type: Class<*>, key: String) {
            preferences.edit().apply { if (value == null) remove(key) else putString(key, value.toString()) }.apply()
        }

        override fun OooO0O0(type: Class<*>, key: String): Any? = preferences.getString(key, null)

        override fun remove(key: String) = preferences.edit().remove(key).apply()

        override fun clear() = preferences.edit().clear().apply()
    }
}
