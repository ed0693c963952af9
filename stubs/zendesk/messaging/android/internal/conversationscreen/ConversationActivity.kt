// Stand-in for the messaging SDK's conversation screen (no registry serves the SDK): a plain screen over the SDK's
// conversation client that lists a conversation's messages, sends the user's text and pictures, polls for the
// agent's replies, shows an agent's form as its fields (checked by the SDK's field validators before the answer is
// sent) and opens a help-centre article linked in a message in the article viewer.
package zendesk.messaging.android.internal.conversationscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.text.InputType
import android.util.Log
import android.util.Patterns
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import android.widget.TextView
import app.conversation.serializers.AttachmentMessage
import app.conversation.serializers.FormField
import app.conversation.serializers.FormMessage
import app.conversation.serializers.FormResponse
import app.conversation.serializers.Select
import app.conversation.serializers.TextField
import app.messaging.validation.RegexField
import app.messaging.validation.TaggerField
import com.zenreno.internal.common.util.store.StoreUtils
import lorlavex.rest.model.MessageDto
import lorlavex.rest.model.Upload
import zendesk.android.internal.ConversationApiClient
import zendesk.android.internal.ConversationApiClient.Companion.serialName
import zendesk.guidekit.android.exception.InvalidGuideArticleUrl
import zendesk.lorlavex.android.model.AuthorType
import zendesk.lorlavex.android.model.MessageStatus
import zendesk.lorlavex.android.model.MessageType
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerActivity
import zendesk.messaging.android.internal.conversationslist.ConversationsListActivity
import java.util.concurrent.Executors

/** One conversation: the one named by the intent's CONVERSATION_ID, else the user's default conversation. */
class ConversationActivity : Activity() {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor()
    private lateinit var client: ConversationApiClient
    private lateinit var messageList: LinearLayout
    private lateinit var input: EditText
    private lateinit var sendButton: Button
    private var conversationId: String? = null
    private var resumed = false

    /** What the server holds, and the user's messages it has not accepted yet with their status. */
    private var loaded: List<MessageDto> = emptyList()
    private val outgoing = LinkedHashMap<Any, Pair<String, MessageStatus.StatusType>>()

    /** The views of the forms not answered yet, by form id: kept, so what the user typed stays across refreshes. */
    private val forms = HashMap<String, View>()

    /**
     * The SDK's own conversation screen gets new messages through its conversation client's
     * realtime connection, but this stub reloads the whole message list over REST about once a
     * second for as long as the screen stays resumed.
     */
    private val poll = object : Runnable {
        override fun run() {
            refresh()
            if (resumed) main.postDelayed(this, POLL_MILLIS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkClient = ConversationApiClient.current()
        if (sdkClient == null) {
            finish()
            return
        }
        client = sdkClient
        conversationId = intent.getStringExtra("CONVERSATION_ID")
        title = client.appName
        messageList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        input = EditText(this).apply { hint = "Type a message"; tag = "input" }
        // Sending waits for the conversation to be loaded.
        sendButton = Button(this).apply { text = "Send"; tag = "send"; isEnabled = false; setOnClickListener { send() } }
        val conversations = Button(this).apply {
            text = "Conversations"
            tag = "conversations"
            setOnClickListener { startActivity(Intent(this@ConversationActivity, ConversationsListActivity::class.java)) }
        }
        val picture = Button(this).apply {
            text = "Picture"
            tag = "picture"
            setOnClickListener {
                startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), PICK_PICTURE)
            }
        }
        val composer = LinearLayout(this).apply {
            addView(picture)
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(sendButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@ConversationActivity).apply { text = client.appName })
            addView(conversations)
            addView(ScrollView(this@ConversationActivity).apply { addView(messageList) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(composer)
        })
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        main.post(poll)
    }

    override fun onPause() {
        resumed = false
        main.removeCallbacks(poll)
        super.onPause()
    }

    override fun onDestroy() {
        background.shutdown()
        super.onDestroy()
    }

    /** Loads the conversation's messages (starting the default conversation first if none is named). */
    private fun refresh() {
        background.execute {
            runCatching {
                val id = conversationId ?: client.defaultConversation().id
                id to client.messages(id)
            }.onSuccess { (id, messages) ->
                main.post {
                    conversationId = id
                    loaded = messages
                    sendButton.isEnabled = true
                    show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        val id = conversationId
        if (requestCode != PICK_PICTURE || resultCode != RESULT_OK || uri == null || id == null) return
        val name = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "picture"
        val key = Any()
        outgoing[key] = name to MessageStatus.StatusType.PENDING
        show()
        background.execute {
            val sent = runCatching {
                val content = contentResolver.openInputStream(uri)!!.use { it.readBytes() }
                val upload = Upload(uri.toString(), name, content.size.toLong(), contentResolver.getType(uri) ?: "image/jpeg")
                client.uploadFile(id, upload, content)
                client.messages(id)
            }
            main.post {
                sent.onSuccess {
                    outgoing.remove(key)
                    loaded = it
                }.onFailure {
                    Log.w("ConversationActivity", "upload failed", it)
                    outgoing[key] = name to MessageStatus.StatusType.FAILED
                }
                show()
            }
        }
    }

    /** A blank text is not sent; else it shows as pending until the server accepts it (sent) or refuses it (failed). */
    private fun send() {
        val text = input.text.toString()
        val id = conversationId
        if (text.isBlank() || id == null) return
        input.setText("")
        val key = Any()
        outgoing[key] = text to MessageStatus.StatusType.PENDING
        show()
        background.execute {
            val sent = runCatching { client.sendText(id, text) }
            main.post {
                sent.onSuccess {
                    outgoing.remove(key)
                    if (loaded.none { m -> m.id == it.id }) loaded = loaded + it
                }.onFailure { outgoing[key] = text to MessageStatus.StatusType.FAILED }
                show()
            }
        }
    }

    private fun show() {
        messageList.removeAllViews()
        val user = AuthorType.USER.name.lowercase()
        for (message in loaded) {
            val fields = message.fields
            if (message.type == MessageType.FORM.serialName && fields != null) {
                messageList.addView(TextView(this).apply { text = "${message.name ?: message.role}: ${fields.joinToString { it.label }}" })
                val form = FormMessage(message.id, fields, message.blockChatInput)
                if (loaded.none { it.quotedMessageId == form.formId }) messageList.addView(forms.getOrPut(form.formId) { formView(form) })
                continue
            }
            if (message.type == MessageType.FORM_RESPONSE.serialName && fields != null) {
                val answers = fields.joinToString { "${it.label}: ${answer(it)}" }
                messageList.addView(TextView(this).apply { text = "You: $answers · ${MessageStatus.StatusType.SENT.name.lowercase()}" })
                continue
            }
            val content = message.text ?: "${message.type} ${message.mediaUrl?.let { Uri.parse(it).lastPathSegment }}"
            val line = if (message.role == user) {
                "You: $content · ${MessageStatus.StatusType.SENT.name.lowercase()}"
            } else {
                "${message.name ?: message.role}: $content"
            }
            messageList.addView(TextView(this).apply {
                text = line
                articleLink(message.text)?.let { link ->
                    tag = "article"
                    setOnClickListener {
                        startActivity(Intent(this@ConversationActivity, GuideArticleViewerActivity::class.java).putExtra(GuideArticleViewerActivity.URL, link))
                    }
                }
            })
        }
        for ((text, status) in outgoing.values) {
            messageList.addView(TextView(this).apply { this.text = "You: $text · ${status.name.lowercase()}" })
        }
    }

    /** The first link in [text] that names a help-centre article. */
    private fun articleLink(text: String?): String? {
        val links = Patterns.WEB_URL.matcher(text ?: return null)
        while (links.find()) {
            val link = links.group()
            try {
                StoreUtils.parseArticleUrl(link)
                return link
            } catch (e: InvalidGuideArticleUrl) {
                continue
            }
        }
        return null
    }

    /** A form's fields with an input each (tag "field:" + the field's name), their errors and its send button ("submit"). */
    private fun formView(form: FormMessage): View {
        val view = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val inputs = ArrayList<View>()
        val errors = ArrayList<TextView>()
        for (field in form.fields) {
            val input = when (field) {
                is Select -> RadioGroup(this).apply {
                    for (option in field.options) addView(RadioButton(this@ConversationActivity).apply { text = option.label; tag = option.name })
                }
                is AttachmentMessage -> EditText(this).apply {
                    hint = field.placeholder
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                else -> EditText(this).apply { hint = (field as? TextField)?.placeholder }
            }
            input.tag = "field:" + field.name
            inputs += input
            errors += TextView(this).apply { tag = "error:" + field.name }
            view.addView(TextView(this).apply { text = field.label })
            view.addView(input)
            view.addView(errors.last())
        }
        view.addView(Button(this).apply {
            text = "Send"
            tag = "submit"
            setOnClickListener { submit(form, inputs, errors, this) }
        })
        return view
    }

    /** Checks each field with the SDK's validators; only a form without errors is filled in and sent. */
    private fun submit(form: FormMessage, inputs: List<View>, errors: List<TextView>, button: View) {
        val id = conversationId ?: return
        val filled = form.fields.mapIndexed { i, field ->
            val value = when (val input = inputs[i]) {
                is RadioGroup -> input.findViewById<View>(input.checkedRadioButtonId)?.tag as? String ?: ""
                else -> (input as EditText).text.toString()
            }
            errors[i].text = check(field, value).orEmpty()
            fill(field, value)
        }
        if (errors.any { it.text.isNotEmpty() }) return
        button.isEnabled = false
        background.execute {
            val sent = runCatching { client.sendFormResponse(id, FormResponse(form.formId, filled)) }
            main.post {
                sent.onSuccess {
                    if (loaded.none { m -> m.id == it.id }) loaded = loaded + it
                    forms.remove(form.formId)
                }.onFailure {
                    Log.w("ConversationActivity", "the form's answer was refused", it)
                    button.isEnabled = true
                }
                show()
            }
        }
    }

    /** What is wrong with [value] for [field], or null. */
    private fun check(field: FormField, value: String): String? = when (field) {
        is TextField -> app.messaging.validation.TextField(field.id).validate(value, null)
            ?: "${field.label}: ${field.minSize.coerceAtLeast(0)} to ${field.maxSize} characters"
                .takeIf { value.length !in field.minSize.coerceAtLeast(0)..field.maxSize }
        is AttachmentMessage -> app.messaging.validation.TextField(field.id).validate(value, null)
            ?: RegexField(field.id, Patterns.EMAIL_ADDRESS.pattern()).validate(value, null)
        is Select -> TaggerField(field.id, field.options.map { it.name }).validate(value, null)
        else -> null
    }

    private fun fill(field: FormField, value: String): FormField = when (field) {
        is TextField -> field.copy(text = value)
        is AttachmentMessage -> field.copy(email = value)
        is Select -> field.copy(select = field.options.filter { it.name == value })
        else -> field
    }

    private fun answer(field: FormField): String = when (field) {
        is TextField -> field.text
        is AttachmentMessage -> field.email
        is Select -> field.select.joinToString { it.label }
        else -> ""
    }

    private companion object {
        const val POLL_MILLIS = 1000L
        const val PICK_PICTURE = 1
    }
}
