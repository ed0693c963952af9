package ota

import android.os.Looper
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IOtaListener
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.connectWifi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.resolved
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import mqtt.dedup.DeviceCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class FirmwareUpdateTest {
    private lateinit var cloud: CloudServer
    private val events = mutableListOf<String>()
    private val listener = object : IOtaListener {
        override fun onSuccess() { events += "success" }
        override fun onFailure(code: String, message: String) { events += "failure $code" }
        override fun onProgress(type: String?, detail: String?) { events += "$type $detail" }
    }

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, "zenreno.vacuum.t1", "T1", "pid-t1")
        cloud.addDevice("duid-58", "Living room T1", "pid-t1", "1.0", false)
        cloud.personal.addFirmware("duid-58", "1.0", "1.2", "Quieter cleaning")
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The device's page reads the firmware it runs and the newest the cloud keeps for it; an upgrade started
     * for the device (OtaManager, as the upgrade list starts it) is followed through the cloud's states, polled every
     * ten seconds once the device has been silent for 90, until the device runs the new version; the page then reads
     * it up to date.
     */
    @Test
    fun upgradeMovesThroughTheCloudsStates() {
        connectWifi()
        val (_, bridge) = openPluginPage(cloud) { homeDevice("duid-58", "zenreno.vacuum.t1", "pid-t1") }
        val info = bridge.resolved("RRPluginSDK", "getLastVersionInfo").getMap(0)
        assertEquals("1.0", info.getString("currentVersion"))
        assertEquals("1.2", info.getString("lastVersion"))
        assertTrue(info.getBoolean("mandatoryUpdate"))

        waitFor { DeviceCache.getInstance().getDevice("duid-58") }
        val ota = RRHomeSdk.newOtaInstance("duid-58")
        ota.setOtaListener(listener)
        ota.startOta(0, 0)
        waitFor { cloud.personal.upgrades["duid-58"] }
        // The device reports nothing over MQTT here: after 90 s of silence the app polls the cloud every 10 s.
        waitFor(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); events.takeIf { "success" in it } }
        assertEquals(listOf("DOWNLOADING 50", "DOWNLOADED 100", "INSTALLING 100", "IDLE 100", "success"), events)
        assertFalse(bridge.resolved("RRPluginSDK", "getLastVersionInfo").getMap(0).getBoolean("mandatoryUpdate"))
    }

    /** The upgrade of a device the app doesn't know fails at once; one the cloud has no firmware for, at the cloud. */
    @Test
    fun upgradeOfAnUnknownDeviceFails() {
        connectWifi()
        openPluginPage(cloud) { homeDevice("duid-58", "zenreno.vacuum.t1", "pid-t1") }
        RRHomeSdk.newOtaInstance("duid-none").apply { setOtaListener(listener) }.startOta(0, 0)
        assertEquals(listOf("failure om.err.device.removed"), events)

        waitFor { DeviceCache.getInstance().getDevice("duid-58") }
        cloud.personal.firmware.clear()
        RRHomeSdk.newOtaInstance("duid-58").apply { setOtaListener(listener) }.startOta(0, 0)
        waitFor { events.getOrNull(1) }
        assertTrue(events[1].startsWith("failure"))
        assertTrue(cloud.personal.upgrades.isEmpty())
    }
}
