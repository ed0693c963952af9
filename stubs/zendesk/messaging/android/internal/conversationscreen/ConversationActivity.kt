// Stand-in for the messaging SDK's conversation screen (no registry serves the SDK): a plain screen over the SDK's
// conversation client that lists a conversation's messages, sends the user's text and pictures and polls for the
// agent's replies.
package zendesk.messaging.android.internal.conversationscreen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import lorlavex.rest.model.MessageDto
import lorlavex.rest.model.Upload
import zendesk.android.OooO0O0_2
import zendesk.android.internal.ConversationApiClient
import zendesk.lorlavex.android.model.AuthorType
import zendesk.lorlavex.android.model.MessageStatus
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

    private val poll = object : Runnable {
        override fun run() {
            refresh()
            if (resumed) main.postDelayed(this, POLL_MILLIS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkClient = OooO0O0_2.OooOO0?.OooO0OO as? ConversationApiClient
        if (sdkClient == null || sdkClient.isInvalidated) {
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
            val content = message.text ?: "${message.type} ${message.mediaUrl?.let { Uri.parse(it).lastPathSegment }}"
            val line = if (message.role == user) {
                "You: $content · ${MessageStatus.StatusType.SENT.name.lowercase()}"
            } else {
                "${message.name ?: message.role}: $content"
            }
            messageList.addView(TextView(this).apply { text = line })
        }
        for ((text, status) in outgoing.values) {
            messageList.addView(TextView(this).apply { this.text = "You: $text · ${status.name.lowercase()}" })
        }
    }

    private companion object {
        const val POLL_MILLIS = 1000L
        const val PICK_PICTURE = 1
    }
}
