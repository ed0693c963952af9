// Stand-in for the messaging SDK's conversations list screen (no registry serves the SDK): the user's conversations
// from the SDK's conversation client; a tap opens one, and where the chat app allows several, a new one can be started.
package zendesk.messaging.android.internal.conversationslist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import lorlavex.rest.model.ConversationDto
import zendesk.android.internal.ConversationApiClient
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.Executors

class ConversationsListActivity : Activity() {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor()
    private lateinit var client: ConversationApiClient
    private lateinit var list: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sdkClient = ConversationApiClient.current()
        if (sdkClient == null) {
            finish()
            return
        }
        client = sdkClient
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(this@ConversationsListActivity).apply { text = client.appName })
            if (client.multiConversations) {
                addView(Button(this@ConversationsListActivity).apply {
                    text = "New conversation"
                    tag = "new"
                    setOnClickListener { load { client.createConversation().also(::open) } }
                })
            }
            addView(list)
        })
    }

    override fun onResume() {
        super.onResume()
        load { }
    }

    override fun onDestroy() {
        background.shutdown()
        super.onDestroy()
    }

    /** Runs [first] and reads the conversations again, off the main thread; the list shows what came back. */
    private fun load(first: () -> Unit) {
        background.execute {
            runCatching { first(); client.conversations() }.onSuccess { conversations -> main.post { show(conversations) } }
        }
    }

    private fun show(conversations: List<ConversationDto>) {
        list.removeAllViews()
        for (conversation in conversations.sortedByDescending { it.lastUpdatedAt ?: it.createdAt ?: 0.0 }) {
            val updated = (conversation.lastUpdatedAt ?: conversation.createdAt)?.let {
                DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date((it * 1000).toLong()))
            }
            val agents = conversation.appMakers.orEmpty().mapNotNull { it?.name }.joinToString()
            list.addView(TextView(this).apply {
                text = listOfNotNull(conversation.displayName ?: client.appName, agents.ifEmpty { null }, updated).joinToString(" · ")
                setOnClickListener { open(conversation) }
            })
        }
    }

    private fun open(conversation: ConversationDto) {
        startActivity(Intent(this, ConversationActivity::class.java).putExtra("CONVERSATION_ID", conversation.id))
    }
}
