package com.zenreno.smart.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ui.binding.ToolbarListBinding
import androidx.work.ListenableWorker
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.AppWidgetSelectDeviceActivity
import com.zenreno.smart.activity.AppWidgetTransferActivity
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.connectWifi
import com.zenreno.smart.runQueuedWork
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeviceAppWidgetTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * A new small widget offers to add a device; its tap leads to the device picker, the picked robot then shows
     * on the widget with its name and state, and the widget's start button sends app_start to the robot.
     */
    @Test
    fun pickedRobotShowsOnTheWidgetAndStartReachesIt() {
        robotAtHome()

        val id = widgets.createWidget(DeviceAppWidgetSmall::class.java, R.layout.app_widget_device_small)
        val hint = waitFor { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_name_hint)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(app.getString(R.string.add_an_device), hint)
        // A tap opens the transfer screen once the widget has its views.
        val transfer = waitFor {
            widgets.getViewFor(id).findViewById<View>(R.id.app_widget_bg).performClick()
            shadowOf(app).nextStartedActivity
        }
        assertEquals(AppWidgetTransferActivity::class.java.name, transfer.component!!.className)
        val home = Robolectric.buildActivity(AppWidgetTransferActivity::class.java, transfer).setup().get()
        val pick = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(AppWidgetSelectDeviceActivity::class.java.name, pick.component!!.className)

        val picker = Robolectric.buildActivity(AppWidgetSelectDeviceActivity::class.java, pick).setup().get()
        val binding = ToolbarListBinding.bind(picker.findViewById(R.id.inflated))
        val list = binding.recyclerView
        waitFor { list.adapter?.itemCount?.takeIf { it > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        waitFor { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        // The app drops a click within 300 ms of the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        binding.titleText.performClick()
        waitFor { picker.isFinishing.takeIf { it } }
        // The widget's next update, as the system sends it to the provider (here, the manager's own redraw reaches
        // another AppWidgetManager instance than the host's: Robolectric keeps widgets per instance).
        val update = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, DeviceAppWidgetSmall::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id))
        app.sendBroadcast(update)

        val name = waitFor { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_name)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("Living room T1", name)
        // As above, the tap counts once the redrawn widget has bound it. Here the updates and the picture's later redraw
        // apply their views in place from different threads, and the widget can be left with the button unbound: as the
        // system's next periodic update would, another update comes every few seconds until the tap is bound.
        var probes = 0
        waitFor {
            widgets.getViewFor(id).findViewById<View>(R.id.item_widget_small_btn_start).performClick().takeIf { it }
                ?: null.also { if (++probes % 50 == 0) app.sendBroadcast(update) }
        }
        assertEquals(ListenableWorker.Result.success(), runQueuedWork(AppWidgetWorker::class.java, "work_type" to "execute_instruction"))
        val command = JsonParser.parseString(waitFor { cloud.deviceCommands[DUID]?.lastOrNull() }).asJsonObject
        assertEquals("app_start", command.get("method").asString)
    }

    /** A widget's scene button runs that scene of the robot on the cloud, whose action reaches the robot. */
    @Test
    fun sceneInstructionRunsTheRobotsScene() {
        robotAtHome()
        cloud.scenes[5L] = JsonParser.parseString("""{"id":5,"uid":"u","homeId":${cloud.homeId},"name":"Kitchen","param":{"action":
            {"type":"S","items":[{"id":1,"type":"CMD","entityId":"$DUID","param":"{\"method\":\"app_segment_clean\"}"}]}}}""").asJsonObject
        app.sendBroadcast(Intent("com.zenreno.smart.action.device_appwidget_click").setClass(app, DeviceAppWidgetMedium::class.java)
            .putExtra("execute_action", "instruction").putExtra("deviceId", DUID)
            .putExtra("instruction_type", "scene_instruction_1").putExtra("scene_id", 5L))
        assertEquals(ListenableWorker.Result.success(), runQueuedWork(AppWidgetWorker::class.java))
        assertEquals("app_segment_clean", JsonParser.parseString(cloud.deviceCommands[DUID]!!.last()).asJsonObject.get("method").asString)
    }

    /** The user's online robot, a catalogue vacuum, on the home screen of the signed-in app. */
    private fun robotAtHome() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        // The product shows its status on widgets: the small widget offers start and back for its robots.
        cloud.products["robot.vacuum.cleaner"]!!.last().asJsonObject.add("productTags", JsonParser.parseString("""[{"name":"StatusShow"}]"""))
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", true)
        cloud.deviceDps[DUID] = JsonObject().apply { addProperty("121", 8); addProperty("122", 100) }
        connectWifi()
        signIn(cloud, "rruid-w")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        // The product catalogue, as the device page refreshes it: the picker lists the robots by their product's category.
        runBlocking { appComponent().productRepository.refreshProduct() }
    }

    /** Signed out, the widget says so and its tap opens the login page. */
    @Test
    fun signedOutWidgetOpensTheLoginPage() {
        val id = widgets.createWidget(DeviceAppWidgetSmall::class.java, R.layout.app_widget_device_small)
        val hint = waitFor { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_name_hint)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals(app.getString(R.string.has_not_logged_in), hint)
        // The provider updates the widget from a background thread, and Robolectric's widget host applies the views on
        // that thread action by action: the hint may show before the tap is bound.
        val tap = waitFor {
            widgets.getViewFor(id).findViewById<View>(R.id.app_widget_bg).performClick()
            shadowOf(app).nextStartedActivity
        }
        val transfer = Robolectric.buildActivity(AppWidgetTransferActivity::class.java, tap).setup().get()
        assertEquals(RNAccountActivity::class.java.name, shadowOf(transfer).nextStartedActivity.component!!.className)
    }

    /** A widget tap without its widget id, or with an action the widgets don't have, opens nothing. */
    @Test
    fun transferWithoutWidgetIdOrWithUnknownActionOpensNothing() {
        signIn(cloud, "rruid-w")
        for (intent in listOf(
            Intent(app, AppWidgetTransferActivity::class.java).putExtra("execute_action", "goto_login"),
            Intent(app, AppWidgetTransferActivity::class.java).putExtra("appWidgetId", 7).putExtra("execute_action", "share"),
        )) {
            val transfer = Robolectric.buildActivity(AppWidgetTransferActivity::class.java, intent).setup().get()
            assertNull(shadowOf(transfer).nextStartedActivity)
            assertEquals(true, transfer.isFinishing)
        }
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-63"
    }
}
