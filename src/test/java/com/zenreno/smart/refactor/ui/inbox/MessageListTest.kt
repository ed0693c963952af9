package com.zenreno.smart.refactor.ui.inbox

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.sdk.Device
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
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
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.time.Duration

/** The older message list, launched through its manifest entry as its extras say. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class MessageListTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun open(type: String, device: Device? = null): MessageListActivity {
        signIn(cloud, "rruid-51")
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageListActivity::class.java).putExtra("type", type)
        if (device != null) intent.putExtra("device", device)
        return Robolectric.buildActivity(MessageListActivity::class.java, intent).setup().get()
    }

    /** The list's rows once it shows [count] of them (laid out as on a phone). */
    private fun rows(screen: MessageListActivity, count: Int): List<View> = waitFor {
        shadowOf(Looper.getMainLooper()).idle()
        screen.window.decorView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        screen.window.decorView.layout(0, 0, 1080, 2000)
        val list = screen.activityMessageListBinding.listView
        (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == count && list.adapter.count == count }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001))
        assertTrue(view.performClick())
    }

    /**
     * The system messages the cloud holds are listed (the device's alert is not); the top bar's button asks to delete
     * them, and once confirmed they are gone from the cloud and from the list, which then shows its empty text.
     */
    @Test
    fun systemMessagesAreListedAndDeleted() {
        cloud.messages.add("u", "SYSTEM", null, "Service notice", "Maintenance tonight", null)
        cloud.messages.add("u", "NOTIFICATION", "duid-1", "Brush stuck", "Clean the main brush", null)
        cloud.messages.add("u", "SYSTEM", null, "New terms", "Read the new terms", null)
        val screen = open("SYSTEM")
        assertEquals("System messages", screen.findViewById<TextView>(R.id.toolbar_title).text.toString())
        val shown = rows(screen, 2).map { it.findViewById<TextView>(R.id.tv_message_title).text.toString() }.toSet()
        assertEquals(setOf("Service notice", "New terms"), shown)

        tap(screen.findViewById(R.id.iv_menu))
        val confirm = waitFor { screen.supportFragmentManager.findFragmentByTag("confirm_delete") as DialogFragment? }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Delete these messages?", confirm.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        tap(confirm.requireView().findViewById(R.id.confirm_btn))

        waitFor { cloud.messages.inbox["u"]!!.takeIf { it.size == 1 } }
        assertEquals("NOTIFICATION", cloud.messages.inbox["u"]!![0].get("type").asString)
        rows(screen, 0)
        assertEquals(View.VISIBLE, screen.findViewById<TextView>(R.id.tv_list_empty).visibility)
    }

    /** A device's alert is listed; tapped on a device this phone does not trust, it says so and opens nothing. */
    @Test
    fun untrustedDeviceMessageOpensNothing() {
        cloud.messages.add("u", "NOTIFICATION", "duid-1", "Brush stuck", "Clean the main brush", null)
        val screen = open("NOTIFICATION", Device(null, "duid-1", "Hall T1", null, isTrusted = false))
        val row = rows(screen, 1)[0]
        assertEquals("Clean the main brush", row.findViewById<TextView>(R.id.tv_message_content).text.toString())
        tap(row)
        assertEquals("This device is not trusted on this phone", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
