package com.zenreno.smart.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Layout
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.push.PushType
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.sdk.HomeDevices
import com.zenreno.smart.connectWifi
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.time.Duration

/** The older notification settings screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class NotificationSettingsTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-hall", "Hall T1", "pid-t1", "1.0", true)
    }

    @After
    fun tearDown() {
        TuyaHomeSdk.getPushInstance().let { (it as TuyaHomeSdk.PushInstance).status.clear() }
        cloud.stop()
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        view.performClick()
    }

    /** The user's messenger config on the cloud (the signed-in user's IoT user is "u"). */
    private fun config(key: String): String? = cloud.messages.configs["u"]?.get(key)?.asString

    /**
     * The subscriptions screen shows the cloud's settings and takes the recommendations' answer; its devices row opens
     * the devices' screen, where a device's messages and the warnings are turned off. The settings screen refuses to
     * load without a network; with one, it turns sharing messages off, and device messages after the user confirms
     * (once the user cancelled, the next tap asks again).
     * The Tuya push screen turns its alarms off on the SDK.
     */
    @Test
    fun notificationsAreSwitchedOff() {
        connectWifi()
        signIn(cloud, "rruid-53")
        // The home screen, which the settings are reached from, loads the home's devices.
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor { HomeDevices.all().takeIf { it.isNotEmpty() } }
        val combine = Robolectric.buildActivity(NotifySettingCombineActivity::class.java).setup().get()
        waitFor { combine.findViewById<Switch>(R.id.system_switch).isChecked.takeIf { it } }
        val recommendations = combine.findViewById<Switch>(R.id.sw_ue)
        assertFalse(recommendations.isChecked)
        tap(recommendations)
        waitFor { cloud.recommendationAgree.takeIf { it } }

        tap(combine.findViewById(R.id.ll_device_push))
        val devices = Robolectric.buildActivity(NotifySettingDeviceActivity::class.java, shadowOf(combine).nextStartedActivity).setup().get()
        val list = devices.findViewById<RecyclerView>(R.id.label_two)
        val row = waitFor {
            list.measure(0, 0)
            list.layout(0, 0, 1080, 2000)
            list.getChildAt(0)
        }
        val deviceSwitch = row.findViewById<Switch>(R.id.sw_notify_device)
        assertEquals(true, deviceSwitch.isChecked)
        deviceSwitch.performClick()
        waitFor { config("forbiddenDeviceDuids")?.takeIf { it.contains("duid-hall") } }
        devices.findViewById<Switch>(R.id.device_warning_switch).performClick()
        waitFor { config("deviceWarningSwitch")?.takeIf { it == "false" } }

        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Robolectric.buildActivity(NotifySettingRRActivity::class.java).setup()
        assertEquals(combine.getString(R.string.share_network_error), ShadowToast.getTextOfLatestToast())
        shadowOf(connectivity).setActiveNetworkInfo(network)

        val settings = Robolectric.buildActivity(NotifySettingRRActivity::class.java).setup().get()
        val share = settings.findViewById<Switch>(R.id.ws_share)
        waitFor { share.isChecked.takeIf { it } }
        share.performClick()
        waitFor { config("shareSwitch")?.takeIf { it == "false" } }
        val deviceMessages = settings.findViewById<Switch>(R.id.ws_device_notification)
        deviceMessages.performClick()
        val first = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } as AlertDialog? }
        first.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(deviceMessages.isChecked)
        deviceMessages.performClick()
        val question = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== first && it.isShowing } as AlertDialog? }
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { config("deviceNotificationSwitch")?.takeIf { it == "false" } }

        val push = Robolectric.buildActivity(NotifySettingTYActivity::class.java).setup().get()
        val alarms = push.findViewById<Switch>(R.id.alarm_notify_switch)
        waitFor { alarms.isChecked.takeIf { it } }
        alarms.performClick()
        waitFor { (TuyaHomeSdk.getPushInstance() as TuyaHomeSdk.PushInstance).status[PushType.PUSH_ALARM]?.takeIf { !it } }
    }

    /** System and sharing messages turned off on the subscriptions screen are turned off on the cloud. */
    @Test
    fun subscriptionSwitchesReachTheCloud() {
        signIn(cloud, "rruid-53b")
        val combine = Robolectric.buildActivity(NotifySettingCombineActivity::class.java).setup().get()
        val system = combine.findViewById<Switch>(R.id.system_switch)
        val share = combine.findViewById<Switch>(R.id.share_switch)
        waitFor { (system.isChecked && share.isChecked).takeIf { it } }
        tap(system)
        waitFor(seconds = 20) { config("systemSwitch")?.takeIf { it == "false" } }
        tap(share)
        waitFor(seconds = 20) { config("shareSwitch")?.takeIf { it == "false" } }
        assertEquals("true", config("deviceWarningSwitch"))
    }

    /** The subscriptions screen lays out a description whose one word is wider than its column. */
    @Test
    fun descriptionWiderThanItsColumnIsLaidOut() {
        signIn(cloud, "rruid-53d")
        val combine = Robolectric.buildActivity(NotifySettingCombineActivity::class.java).setup().get()
        val description = combine.findViewById<TextView>(R.id.tv_ue_desc)
        description.text = "Recommendations"
        val column = Layout.getDesiredWidth("Recommendations", description.paint).toInt() / 2
        description.measure(View.MeasureSpec.makeMeasureSpec(column, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertTrue(description.measuredHeight > description.lineHeight)
    }

    /** Alarms turned off on the Tuya push screen are turned off in the messenger config too. */
    @Test
    fun pushScreenAlarmsOffReachTheConfig() {
        connectWifi()
        signIn(cloud, "rruid-53c")
        val push = Robolectric.buildActivity(NotifySettingTYActivity::class.java).setup().get()
        val alarms = push.findViewById<Switch>(R.id.alarm_notify_switch)
        waitFor { alarms.isChecked.takeIf { it } }
        alarms.performClick()
        waitFor(seconds = 20) { config("deviceNotificationSwitch")?.takeIf { it == "false" } }
    }
}
