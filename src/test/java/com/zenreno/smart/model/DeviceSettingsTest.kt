package com.zenreno.smart.model

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.container.AppContainer
import app.network.UserSession
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.gson.JsonParser
import com.zenreno.smart.R
import com.zenreno.smart.activity.DeviceSelectPictureActivity
import com.zenreno.smart.sdk.SdkHelper
import org.robolectric.Robolectric
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.called
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.connectWifi
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import mqtt.dedup.DeviceCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeviceSettingsTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", true)
    }

    @After
    fun tearDown() = cloud.stop()

    /** From a plugin: its device's extra info is saved and read back; a read-only key ("ro...") is refused. */
    @Test
    fun pluginKeepsItsDevicesExtraInfo() {
        connectWifi()
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        waitFor { DeviceCache.getInstance().getDevice(DUID) }
        val sdk = "RRPluginSDK"

        bridge.resolved(sdk, "saveDeviceExtraValue", "blue", "mopColour")
        assertEquals("blue", cloud.homes.extras[DUID]!!["mopColour"])
        assertEquals("blue", bridge.resolved(sdk, "getDeviceExtraInfoForKey", "mopColour").getMap(0).getString("mopColour"))
        assertEquals("-101", bridge.rejected(sdk, "saveDeviceExtraValue", "2", "roVersion").getString("code"))
    }

    /** From a plugin: its picture page saves the colour of the picture the user picks for the device. */
    @Test
    fun pluginPicturePageSavesThePickedPicture() {
        cloud.products["robot.vacuum.cleaner"]!!.last().asJsonObject.add("pictures",
            JsonParser.parseString("""[{"colors":["white"],"picUrl":""},{"colors":["black"],"picUrl":""}]"""))
        connectWifi()
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        // The home's devices, once the home screen's view model holds them.
        waitFor { SdkHelper.createHomeViewModel().sceneLiveData.value?.firstOrNull() }
        bridge.callNativeModule("RRPluginSDK", "openSetDevicePicturePage")
        val screen = Robolectric.buildActivity(DeviceSelectPictureActivity::class.java, waitFor { shadowOf(page).nextStartedActivity }).setup().get()
        val list = screen.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        waitFor { list.findViewHolderForAdapterPosition(1)?.itemView }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        screen.binding.titleText.performClick()
        waitFor { screen.isFinishing.takeIf { it } }
        assertEquals("black", cloud.deviceSettings[DUID]!!.getAsJsonObject("devicePicture").get("color").asString)
    }

    /** From a plugin: its delete button asks the user to confirm; on confirm the cloud no longer holds the device and the page closes. */
    @Test
    fun pluginDeletesItsDeviceOnConfirm() {
        connectWifi()
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        waitFor { DeviceCache.getInstance().getDevice(DUID) }
        bridge.callNativeModule("RRPluginSDK", "openDeleteDevice")
        val dialog = waitFor { (page.supportFragmentManager.findFragmentByTag("circleDialog") as DialogFragment?)?.dialog?.takeIf { it.isShowing } }
        dialog.window!!.decorView.touchables.first { it is TextView && it.text == page.getString(R.string.negative_button) }.performClick()
        waitFor { (!cloud.devices.containsKey(DUID)).takeIf { it } }
        waitFor { page.isFinishing.takeIf { it } }
    }

    /** A plugin asks the user to agree to its terms and privacy policy: the prompt names both, and agreeing tells the plugin true. */
    @Test
    fun pluginPrivacyPromptIsAgreedTo() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val agreed = bridge.newFunction()
        bridge.callNativeModule("RRPluginSDK", "openPrivacyLicense", "Terms", "https://example.invalid/terms", "Privacy", "https://example.invalid/privacy", agreed)
        val dialog = waitFor { page.supportFragmentManager.fragments.lastOrNull { (it as? DialogFragment)?.dialog?.isShowing == true } as DialogFragment? }
        val texts = textViews(dialog.dialog!!.window!!.decorView)
        assertTrue(texts.any { it.text.contains(page.getString(R.string.rr_agreement)) && it.text.contains(page.getString(R.string.rr_agreement_service)) })
        texts.first { it.text == page.getString(R.string.agreement_confirm_agree) }.performClick()
        assertEquals(true, waitFor { agreed.takeIf { it.wasCalled() } }.await(0).getBoolean(0))
    }

    /** A user in Korea gets the consent dialog instead; declining tells the plugin false and closes its page. */
    @Test
    fun pluginPrivacyPromptDeclinedInKorea() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        (AppContainer.currentSession().session as UserSession).getUser()!!.countryCode = "82"
        val answer = bridge.newFunction()
        bridge.callNativeModule("RRPluginSDK", "openPrivacyLicense", "Terms", "https://example.invalid/terms", "Privacy", "https://example.invalid/privacy", answer)
        val dialog = waitFor { (page.supportFragmentManager.findFragmentByTag("agreement_update_dialog") as DialogFragment?)?.view }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(301))
        dialog.findViewById<View>(R.id.btn_left).performClick()
        assertEquals(false, waitFor { answer.takeIf { it.wasCalled() } }.await(0).getBoolean(0))
        waitFor { page.takeIf { it.isFinishing } }
    }

    /**
     * A plugin's product agreement is signed at the cloud and cancelled there (true); cancelling one that is not signed is
     * refused. The user's answer to the plugin's beta survey reaches the cloud.
     */
    @Test
    fun pluginCancelsItsAgreementAndCollectsUserInfo() {
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val sdk = "RRPluginSDK"
        bridge.resolved(sdk, "signUserAgreement", "privacy", 2, "")
        val signed = cloud.personal.productAgreements.values.single()
        assertEquals("2", signed["privacy"]!!["version"])
        assertEquals(true, bridge.resolved(sdk, "cancelUserAgreement", "privacy").getBoolean(0))
        assertTrue(signed.isEmpty())
        bridge.rejected(sdk, "cancelUserAgreement", "privacy")
        bridge.resolved(sdk, "collectUserInfo", "age", "30", "sn-1")
        assertEquals("30", cloud.personal.betaUserInfo.values.single().single().get("value").asString)
    }

    /**
     * A plugin reads its device's agreements, as the cloud was given them, with the user's signing state: through
     * getPluginAgreements, getPluginAgreementsV2 and the device module's getAgreedAgreements.
     */
    @Test
    fun pluginReadsItsAgreementsWithTheirSigning() {
        cloud.personal.deviceAgreements[DUID] = JsonParser.parseString("""[{"type":"privacy","version":2},{"type":"terms","version":3}]""").asJsonArray
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val sdk = "RRPluginSDK"
        bridge.resolved(sdk, "signUserAgreement", "privacy", 2, "")
        for (agreements in listOf(bridge.resolved(sdk, "getPluginAgreements").getArray(0), bridge.resolved(sdk, "getPluginAgreementsV2").getArray(0),
                bridge.resolved("RROmniDeviceTurboModule", "getAgreedAgreements", DUID).getArray(0))) {
            assertEquals(listOf("privacy" to true, "terms" to false), (0 until agreements.size()).map { agreements.getMap(it).run { getString("type") to getBoolean("signed") } })
            assertEquals(DUID, agreements.getMap(1).getString("deviceId"))
        }
    }

    /** A plugin's uploadSignStatus signs its agreement at the cloud (true), for its device. */
    @Test
    fun pluginUploadsItsSignStatus() {
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        assertEquals(true, bridge.called("RRPluginSDK", "uploadSignStatus", DUID, MODEL, "eu", 1, 3, "").getBoolean(0))
        val signed = cloud.personal.productAgreements.values.single()["1"]!!
        assertEquals("3" to DUID, signed["version"] to signed["deviceId"])
    }

    private fun textViews(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    /** From a plugin: rooms are added to the home, listed in order and removed; removing an unknown room is refused. */
    @Test
    fun pluginManagesTheHomesRooms() {
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val sdk = "RRPluginSDK"

        val kitchen = bridge.resolved(sdk, "addNewRoomWithName", "Kitchen").getMap(0).getString("roomId")
        bridge.resolved(sdk, "addNewRoomWithName", "Bedroom")
        val rooms = bridge.resolved(sdk, "getRoomList").getArray(0)!!
        assertEquals(listOf("Kitchen", "Bedroom"), (0 until rooms.size()).map { rooms.getMap(it)!!.getString("name") })

        bridge.resolved(sdk, "removeRoom", kitchen)
        assertEquals(listOf("Bedroom"), cloud.homes.rooms.values.map { it.get("name").asString })
        bridge.rejected(sdk, "removeRoom", kitchen)
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-26"
    }
}
