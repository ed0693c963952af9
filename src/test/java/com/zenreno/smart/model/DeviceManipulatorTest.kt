package com.zenreno.smart.model

import android.os.Looper
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.modules.dialog.DialogModuleProxy
import com.zenreno.smart.reactBridge
import com.zenreno.smart.R
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.refactor.data.models.CategoryEntity
import com.zenreno.smart.refactor.data.models.DeviceType
import com.zenreno.smart.refactor.data.models.IotProductEntity
import com.zenreno.smart.refactor.data.models.ProductAndCategory
import com.zenreno.smart.refactor.data.models.ProductEntity
import com.zenreno.smart.refactor.data.models.RRDeviceBeanV2
import com.zenreno.smart.refactor.ui.devices.DeviceItem
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.sdk.DeviceSummary
import com.zenreno.smart.sdk.SdkHelper
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.cloud.CloudServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeviceManipulatorTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * A device card on the home screen's device page opens the device's plugin: the app asks the plugin
     * store for the product's newest plugin and, as the one installed earlier (plugin_v3/<model>, its version and
     * level recorded) is as new, starts RNActivity for the device, whose host loads that bundle and runs the
     * plugin's "App". (A newer plugin would be downloaded and checked against the app's key, which this build does
     * not hold: see the next test.)
     */
    @Test
    fun deviceCardOpensInstalledPlugin() {
        cloud.publishPlugin(PRODUCT_ID, 7, 10030, 3, mapOf("index.android.bundle" to "/* plugin T1 v7 */"))
        val (home, devices) = openDevicePage()
        val plugin = File(home.filesDir, "plugin_v3/$MODEL").apply { mkdirs() }
        File(plugin, "index.android.bundle").writeText("/* plugin T1 v7 */")
        AppPreferences.setMiscInt(home, 7, MODEL)
        AppPreferences.setMiscInt(home, 3, "${MODEL}_pl")

        devices.updateCardList(listOf(deviceItem()))
        val card = waitFor { devices.mSmallB.recyclerView.findViewHolderForAdapterPosition(0) }
        card.itemView.performClick()

        val started = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(RNActivity::class.java.name, started.component!!.className)
        assertEquals(DUID, started.getParcelableExtra<DeviceSummary>("device")!!.duid)
        assertTrue(cloud.requestLog().contains("POST /api/v1/appplugin"))
        assertFalse(cloud.requestLog().contains("GET /files/plugin/$PRODUCT_ID-7.zip"))

        val panel = Robolectric.buildActivity(RNActivity::class.java, started).setup().get()
        val bridge = reactBridge(panel)
        assertEquals(File(plugin, "index.android.bundle").path, bridge.sourceURL)
        assertEquals("App", bridge.jsCalls.first { it.method == "runApplication" }.arguments.getString(0))
    }

    /** An archive that is not signed with the key the app holds is refused: deleted unread, nothing installed, no plugin page. */
    @Test
    fun archiveWithoutTheStoreSignatureIsRefused() {
        cloud.publishPlugin(PRODUCT_ID, 7, 10030, 3, mapOf("index.android.bundle" to "/* plugin */"))
        val (home, devices) = openDevicePage()

        DevicesFragmentV2.openPluginDevice(devices, deviceItem(), false, null, 60)

        assertEquals(home.getString(R.string.plugin_missing_resources) + " (-21025)", waitFor { ShadowToast.getTextOfLatestToast() })
        assertTrue(cloud.requestLog().contains("GET /files/plugin/$PRODUCT_ID-7.zip"))
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(File(home.filesDir, "plugin_v3/$MODEL").exists())
        assertFalse(File(home.filesDir, "plugin_v3/${MODEL}_READY").exists())
        // The version recorded as pending when the download began is dropped with it.
        assertEquals(0, AppPreferences.getMiscInt(home, "${MODEL}_tmp"))
    }

    /** An alert the plugin asks for while its page is in the background is drawn on the screen the host resumes with. */
    @Test
    fun alertAskedInTheBackgroundIsShownOnResume() {
        cloud.addProduct("robot.vacuum.cleaner", PRODUCT_ID, MODEL, "T1", RRIOT_ID)
        val (panel, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, RRIOT_ID) }
        panel.reactInstanceManager.onHostPause(panel)
        (bridge.getNativeModule("DialogManagerAndroid") as DialogModuleProxy).showAlert(JavaOnlyMap.of("title", "Dock", "message", "Empty the bin", "buttonPositive", "OK", "buttonNegative", "Later"), Callback {}, Callback {})
        shadowOf(Looper.getMainLooper()).idle()
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        panel.reactInstanceManager.onHostResume(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val alert = (screen.supportFragmentManager.findFragmentByTag("com.facebook.catalyst.react.dialog.DialogModule") as DialogFragment).requireDialog()
        assertTrue(alert.isShowing)
        assertEquals(listOf("Dock", "Empty the bin", "OK", "Later"), listOf(R.id.alertTitle, android.R.id.message, android.R.id.button1, android.R.id.button2).map { alert.findViewById<TextView>(it).text.toString() })
    }

    private fun openDevicePage(): Pair<HomeActivity, DevicesFragmentV2> {
        cloud.addProduct("robot.vacuum.cleaner", PRODUCT_ID, MODEL, "T1", RRIOT_ID)
        signIn(cloud, "rruid-24")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The device tab's page, which the home screen shows first.
        val devices = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2? }
        // The page refreshes the product catalogue (as on a network change) before any card is chosen.
        devices.devicesViewModel.handleNetworkChanged()
        waitFor { cloud.requestLog().contains("GET /api/v5/product").takeIf { it } }
        waitFor { SdkHelper.createHomeViewModel().mProductList?.takeIf { it.isNotEmpty() } }
        return home to devices
    }

    private fun deviceItem(): DeviceItem {
        val product = ProductEntity(uid = 1, categoryId = 1, id = PRODUCT_ID, model = MODEL, name = "T1", productId = RRIOT_ID, jsonString = "{}")
        val device = RRDeviceBeanV2(
            duid = DUID, rrHomeId = cloud.homeId, type = DeviceType.RR, uuid = "", name = "Living room T1", activeTime = 1_700_000_000,
            timeZone = "UTC", received = false, receivedTime = 0, displayOrder = 0, online = true, deviceIconUrl = "", fv = "1.0",
            productId = RRIOT_ID, model = MODEL, deviceStatusMap = emptyMap(),
        )
        return DeviceItem(device, ProductAndCategory(product, CategoryEntity(1, code = "robot.vacuum.cleaner", id = 1)), IotProductEntity(cloud.homeId), emptyList(), emptyList(), emptyList())
    }

    private companion object {
        const val PRODUCT_ID = 501
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-24"
        const val RRIOT_ID = "pid-t1"
    }
}
