package com.zenreno.smart.refactor.ui.plugins.modules.livechat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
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
import zendesk.messaging.android.internal.conversationslist.ConversationsListActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class LiveChatTest {
    private lateinit var cloud: CloudServer
    private lateinit var support: SupportServer

    @Before
    fun setUp() {
        cloud = startCloud()
        support = SupportServer.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences(Zendesk.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(Zendesk.KEY_SERVER_URL, support.baseUrl()).commit()
    }

    @After
    fun tearDown() {
        support.stop()
        cloud.stop()
    }

    /**
     * Job 62: a plugin asks for the live chat; the chat's settings come from the support server and the conversation
     * screen opens. The user's message reaches the support server and shows as sent; the agent's reply shows on the
     * screen; a picture the user picks is uploaded; the conversations list has the conversation. Logging out
     * invalidates the chat.
     */
    @Test
    fun userChatsWithAnAgent() {
        support.addChannel("YOUR_ZENDESK_CHANNEL_KEY", "Support Desk", false)
        val bridge = reactBridge(signIn(cloud, "rruid-62"))
        assertTrue(bridge.resolved("RROmniAppSysTurboModule", "isSupportLiveChat").getBoolean(0))
        assertTrue(bridge.resolved("RROmniAppSysTurboModule", "gotoLiveChat").getBoolean(0))
        val chat = Robolectric.buildActivity(ConversationActivity::class.java, started(ConversationActivity::class.java)).setup().get()
        val conversation = waitFor { support.conversations.keys.firstOrNull() }

        val input = chat.window.decorView.findViewWithTag<EditText>("input")
        val send = chat.window.decorView.findViewWithTag<View>("send")
        assertTrue("Support Desk" in text(chat))
        waitFor { send.takeIf { it.isEnabled } }
        send.performClick()
        input.setText("The robot does not dock")
        send.performClick()
        waitFor { "You: The robot does not dock · sent".takeIf { it in text(chat) } }
        assertEquals(listOf("The robot does not dock"), support.messages(conversation).map { it.get("text").asString })

        support.reply(conversation, "Alex", "Please clean the charging contacts.")
        waitFor { "Alex: Please clean the charging contacts.".takeIf { it in text(chat) } }

        chat.window.decorView.findViewWithTag<View>("picture").performClick()
        val photo = File(chat.cacheDir, "contacts.png").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        shadowOf(chat).callOnActivityResult(shadowOf(chat).nextStartedActivityForResult.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor { "You: image contacts.png · sent".takeIf { it in text(chat) } }
        assertArrayEquals(photo.readBytes(), support.files.values.single())

        chat.window.decorView.findViewWithTag<View>("conversations").performClick()
        val list = Robolectric.buildActivity(ConversationsListActivity::class.java, started(ConversationsListActivity::class.java)).setup().get()
        waitFor { "Support Desk · Alex".takeIf { it in text(list) } }

        appComponent().userRepository.launchOnLogout()
        waitFor { (Zendesk.instance == null).takeIf { it } }
        assertTrue(Robolectric.buildActivity(ConversationActivity::class.java).setup().get().isFinishing)
    }

    /** A channel the support server does not know: its settings can't be read, so the promise is rejected and no screen opens. */
    @Test
    fun unknownChannelRejects() {
        val bridge = reactBridge(signIn(cloud, "rruid-62"))
        assertEquals("-2", bridge.rejected("RROmniAppSysTurboModule", "gotoLiveChat").getString("code"))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    private fun started(screen: Class<out Activity>): Intent = waitFor {
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == screen.name }
    }

    private fun text(activity: Activity): String = buildString {
        fun walk(view: View) {
            if (view is TextView) appendLine(view.text)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
    }
}
