/*
 * Robolectric tests for the live chat that a plugin opens through the system module. Each test
 * starts a fake app cloud and a support server, and points the chat SDK's stored server URL at
 * that server. It then drives the chat screens by their view tags and checks both what the screen
 * shows and what the support server received. Because chat screens are not launched by themselves,
 * `started` waits for the intent the app fired and the test builds that activity from it. `text`
 * flattens the screen so waits can look for transcript lines.
 */
package com.zenreno.smart.refactor.ui.plugins.modules.livechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.conversation.serializers.MessageAction
import com.google.gson.JsonParser
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.appComponent
import com.zenreno.smart.reactBridge
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import standin.support.SupportServer
import zendesk.android.Zendesk
import zendesk.messaging.android.internal.conversationscreen.ConversationActivity
import zendesk.messaging.android.internal.conversationscreen.guidearticleviewer.GuideArticleViewerActivity
import zendesk.messaging.android.internal.conversationslist.ConversationsListActivity
import java.io.File
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class LiveChatTest {
    private lateinit var cloud: CloudServer
    private lateinit var support: SupportServer

    @Before
    fun setUp() {
        cloud = startCloud()
        support = SupportServer.start(0)
        // The chat SDK's settings and messages go to the server URL stored under this key.
        // commit() writes it synchronously, so the value is in place before the test asks for the
        // chat.
        RuntimeEnvironment.getApplication().getSharedPreferences(Zendesk.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(Zendesk.KEY_SERVER_URL, support.baseUrl()).commit()
    }

    @After
    fun tearDown() {
        // Stops the two servers in the reverse of the order setUp started them.
        support.stop()
        cloud.stop()
    }

    /**
     * A plugin asks for the live chat; the chat's settings come from the support server and the conversation
     * screen opens. The user's message reaches the support server and shows as sent; the agent's reply shows on the
     * screen; a picture the user picks is uploaded; the conversations list has the conversation. Logging out
     * invalidates the chat.
     */
    @Test
    fun userChatsWithAnAgent() {
        // Registers the channel key the app asks for. Without it, gotoLiveChat is rejected with
        // code -2, as unknownChannelRejects shows.
        support.addChannel("YOUR_ZENDESK_CHANNEL_KEY", "Support Desk", false)
        val bridge = reactBridge(signIn(cloud, "rruid-62"))
        assertTrue(bridge.resolved("RROmniAppSysTurboModule", "isSupportLiveChat").getBoolean(0))
        assertTrue(bridge.resolved("RROmniAppSysTurboModule", "gotoLiveChat").getBoolean(0))
        // The screen is built from the intent the app actually started, so it gets the same extras
        // the app put there.
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, started(ConversationActivity::class.java)).setup().get()
        // The conversation id only exists once the support server has created it, so it is polled
        // for.
        val conversation = waitFor { support.conversations.keys.firstOrNull() }

        val input = chat.window.decorView.findViewWithTag<EditText>("input")
        val send = chat.window.decorView.findViewWithTag<View>("send")
        assertTrue("Support Desk" in text(chat))
        // Send stays disabled until the chat is ready. The click on the still-empty input that
        // follows must send nothing, which the single-message check below confirms.
        waitFor { send.takeIf { it.isEnabled } }
        send.performClick()
        input.setText("The robot does not dock")
        send.performClick()
        // Waits for the transcript line marked as sent. The server must then hold exactly the one
        // typed text.
        waitFor { "You: The robot does not dock · sent".takeIf { it in text(chat) } }
        assertEquals(listOf("The robot does not dock"), support.messages(conversation).map { it.get("text").asString })

        support.reply(conversation, "Alex", "Please clean the charging contacts.")
        waitFor { "Alex: Please clean the charging contacts.".takeIf { it in text(chat) } }

        chat.window.decorView.findViewWithTag<View>("picture").performClick()
        val photo = File(chat.cacheDir, "contacts.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Answers the picker by returning a file URI under the request code the screen used, as if
        // the user had picked it. The 2048 bytes are compared byte for byte with what the server
        // stored.
        shadowOf(chat).callOnActivityResult(shadowOf(chat).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor { "You: image contacts.png · sent".takeIf { it in text(chat) } }
        assertArrayEquals(photo.readBytes(), support.files.values.single())

        chat.window.decorView.findViewWithTag<View>("conversations").performClick()
        val list = Robolectric.buildActivity(ConversationsListActivity::class.java, started(ConversationsListActivity::class.java)).setup().get()
        waitFor { "Support Desk · Alex".takeIf { it in text(list) } }

        // waitFor needs a non-null value, so takeIf maps false to null and keeps polling until the
        // SDK instance is gone.
        appComponent().userRepository.launchOnLogout()
        waitFor { (Zendesk.instance == null).takeIf { it } }
        // After logout, a newly opened conversation screen finishes itself straight away.
        assertTrue(Robolectric.buildActivity(ConversationActivity::class.java).setup().get().isFinishing)
    }

    /**
     * An agent's form shows as its fields; a bad email is refused on the screen and nothing is sent; the
     * corrected answer reaches the support server as the form's response. An article linked in the agent's reply
     * opens in the article viewer with the page the help centre serves.
     */
    @Test
    fun userAnswersAFormAndOpensAnArticle() {
        support.addChannel("YOUR_ZENDESK_CHANNEL_KEY", "Support Desk", false)
        val bridge = reactBridge(signIn(cloud, "rruid-62"))
        assertTrue(bridge.resolved("RROmniAppSysTurboModule", "gotoLiveChat").getBoolean(0))
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, started(ConversationActivity::class.java)).setup().get()
        val conversation = waitFor { support.conversations.keys.firstOrNull() }
        // The agent sends a form with a text field (1 to 64 characters) and an email field. The
        // returned message's _id is what the answer must quote.
        val form = support.form(conversation, "Alex", JsonParser.parseString("""[
            {"type":"text","fieldType":"text","id":"f1","name":"name","label":"Your name","placeholder":"","minSize":1,"maxSize":64,"text":""},
            {"type":"email","fieldType":"email","id":"f2","name":"email","label":"Email","placeholder":"","email":""}]""").asJsonArray)

        val root = chat.window.decorView
        val email = waitFor { root.findViewWithTag<EditText>("field:email") }
        root.findViewWithTag<EditText>("field:name").setText("Ann")
        email.setText("ann@")
        // "ann@" is not a valid email. The field shows an error and the server still holds only
        // the form message, so size stays 1.
        root.findViewWithTag<View>("submit").performClick()
        assertTrue(root.findViewWithTag<TextView>("error:email").text.isNotEmpty())
        assertEquals(1, support.messages(conversation).size)
        email.setText("ann@example.com")
        root.findViewWithTag<View>("submit").performClick()
        waitFor { "You: Your name: Ann, Email: ann@example.com · sent".takeIf { it in text(chat) } }
        val answer = support.messages(conversation).last()
        // The answer quotes the form by its _id. Each field's value sits under "text" or "email",
        // depending on the field's type.
        assertEquals(form.get("_id").asString, answer.get("quotedMessageId").asString)
        assertEquals(listOf("Ann", "ann@example.com"), answer.getAsJsonArray("fields").map { it.asJsonObject.run { get("text") ?: get("email") }.asString })

        val link = support.addArticle("en-us", "Cleaning the contacts", "<p>Wipe them with a dry cloth.</p>")
        support.reply(conversation, "Alex", "See $link")
        // The reply containing the article link shows an article view, which is polled for before
        // clicking.
        waitFor { root.findViewWithTag<View>("article") }.performClick()
        val viewer = Robolectric.buildActivity(GuideArticleViewerActivity::class.java, started(GuideArticleViewerActivity::class.java)).setup().get()
        waitFor { "Cleaning the contacts".takeIf { it in text(viewer) } }
        // The viewer loads the help centre's HTML into its web view as data, so the exact markup
        // is compared.
        assertEquals("<p>Wipe them with a dry cloth.</p>", shadowOf(viewer.window.decorView.findViewWithTag<WebView>("page")).lastLoadDataWithBaseURL.data)
    }

    /** A channel the support server does not know: its settings can't be read, so the promise is rejected and no screen opens. */
    @Test
    fun unknownChannelRejects() {
        val bridge = reactBridge(signIn(cloud, "rruid-62"))
        // No channel was added, so the chat's settings can't be read. The promise is rejected with
        // "-2" and no activity is started.
        assertEquals("-2", bridge.rejected("RROmniAppSysTurboModule", "gotoLiveChat").getString("code"))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** A link button in an agent's message that comes without its address is refused as a missing field. */
    @Test
    fun linkActionWithoutUriIsRefused() {
        // Decoding must fail because the link action has no uri, a field the serializer requires.
        assertThrows(SerializationException::class.java) {
            Json.decodeFromString(MessageAction.Companion.serializer(),
                """{"type":"link","messageActionType":"link","id":"a1","text":"Manual","default":false,"sourceType":"bot"}""")
        }
    }

    /**
     * nextStartedActivity removes each intent it returns, so any intent for a different screen
     * seen while polling is consumed and lost.
     */
    private fun started(screen: Class<out Activity>): Intent = waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == screen.name }
    }

    /**
     * Depth-first walk from the decor view, one line per TextView. EditText is a TextView, so
     * typed input appears too.
     */
    private fun text(activity: Activity): String = buildString {
        fun walk(view: View) {
            if (view is TextView) appendLine(view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}
