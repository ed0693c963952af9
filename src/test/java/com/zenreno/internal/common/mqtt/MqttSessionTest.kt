package com.zenreno.internal.common.mqtt

import android.os.Looper
import android.util.Base64
import com.facebook.react.bridge.CatalystInstanceImpl
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.appInForeground
import com.zenreno.smart.called
import com.zenreno.smart.connectWifi
import com.zenreno.smart.loseNetwork
import com.zenreno.smart.model.openWifiDevicePlugin
import com.zenreno.smart.resolved
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import mqtt.dedup.DeviceCache
import mqtt.dedup.MessageRepeatFilter
import org.junit.After
import org.junit.Assert.assertArrayEquals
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

/**
 * The app's session with the cloud's broker after sign-in (the plugin page of an online Wi-Fi device shows
 * what arrives over it) and what reaches the plugin on the device's topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class MqttSessionTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() {
        appInForeground(true)
        cloud.stop()
    }

    /**
     * After sign-in the app subscribes its device's topic at QoS 1. The broker loses the app while the phone has no
     * network: the plugin hears that the app is off the broker, and the app waits; once the network is back it
     * connects and subscribes again at once, and a data point goes to the device and its report back to the plugin.
     */
    @Test
    fun appReconnectsWhenTheNetworkComesBack() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        val client = cloud.mqtt.clientsOf("u").single()
        waitFor { cloud.mqtt.subscriptions.firstOrNull { it == "$client rr/m/o/u/$client/$DUID 1" } }

        loseNetwork()
        cloud.mqtt.dropClients("u")
        waitFor { brokerStatus(bridge).takeIf { it == 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(cloud.mqtt.clientsOf("u").isEmpty())

        val granted = cloud.mqtt.subscriptions.size
        connectWifi()
        waitFor { brokerStatus(bridge).takeIf { it == 1 } }
        waitFor { cloud.mqtt.subscriptions.drop(granted).firstOrNull { it.endsWith("/$DUID 1") } }
        bridge.callNativeModule(DEVICE, "subscribeDeviceStatus", DUID)
        bridge.resolved(DEVICE, "publishDps", DUID, mapOf("121" to 4))
        waitFor { dpsEvents(bridge).firstOrNull { it.get("121")?.asInt == 4 } }
    }

    /** Lost while the app is in the background, the session waits; the app coming to the foreground brings it back. */
    @Test
    fun appReconnectsWhenItComesToTheForeground() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        appInForeground(false)
        cloud.mqtt.dropClients("u")
        waitFor { brokerStatus(bridge).takeIf { it == 0 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(cloud.mqtt.clientsOf("u").isEmpty())

        appInForeground(true)
        waitFor { brokerStatus(bridge).takeIf { it == 1 } }
        assertEquals(1, cloud.mqtt.clientsOf("u").size)
    }

    /**
     * The device's OTA report reaches the plugin page: its progress on the firmware module and, as downloading, on the
     * device module; its final status on the device module, its report as it came on the firmware module.
     */
    @Test
    fun otaProgressAndStatusReachThePlugin() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        bridge.callNativeModule(DEVICE, "startPublishDeviceState", listOf(DUID))
        bridge.callNativeModule(DEVICE, "subscribeDeviceStatus", DUID)
        bridge.resolved(DEVICE, "getAppMqttBrokerConnectStatus")

        cloud.mqtt.deviceReport(DUID, otaReport("mqttOtaProgress", "progress", "45"))
        assertEquals(45, waitFor { events(bridge, "onOtaProgress").firstOrNull() }.getInt("progress"))
        val downloading = waitFor { otaEvents(bridge).firstOrNull() }
        assertEquals("DOWNLOADING", downloading.getString("status"))
        assertEquals(45, downloading.getInt("progress"))

        cloud.mqtt.deviceReport(DUID, otaReport("mqttOtaStatus", "status", "success"))
        val done = waitFor { otaEvents(bridge).firstOrNull { it.getString("status") == "SUCCESS" } }
        assertEquals("0", done.getString("errMsg"))
        val raw = waitFor { events(bridge, "onOtaStatus").lastOrNull()?.takeIf { it.hasKey("mqttOtaData") } }
        assertEquals("success", raw.getMap("mqttOtaData")!!.getMap("mqttOtaStatus")!!.getString("status"))
    }

    /**
     * The cloud tells the app when the device leaves the broker and when it comes back: a command over the cloud to the
     * offline device is refused before anything is sent, and goes through once it is online again.
     */
    @Test
    fun deviceOnlineStateGatesCloudCommands() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        assertTrue(bridge.called("RRPluginSDK", "callMethodFromCloud", "get_status", mapOf("verbose" to 1), mapOf<String, Any>()).getBoolean(0))

        cloud.mqtt.setDeviceOnline(DUID, false)
        waitFor { DeviceCache.getInstance().getDevice(DUID)!!.takeIf { !it.isOnline } }
        waitFor { bridge.resolved("RROmniDeviceTurboModule", "mqttIsConnected", DUID).getString(0).takeIf { it == "false" } }
        val refused = bridge.called("RRPluginSDK", "callMethodFromCloud", "app_start", mapOf("fan" to 102), mapOf<String, Any>())
        assertFalse(refused.getBoolean(0))
        assertTrue(refused.toArrayList().toString(), "offline" in refused.toArrayList().toString())
        assertEquals(1, cloud.deviceCommands[DUID]!!.size)

        cloud.mqtt.setDeviceOnline(DUID, true)
        waitFor { DeviceCache.getInstance().getDevice(DUID)!!.takeIf { it.isOnline } }
        waitFor { bridge.resolved("RROmniDeviceTurboModule", "mqttIsConnected", DUID).getString(0).takeIf { it == "true" } }
        val again = bridge.called("RRPluginSDK", "callMethodFromCloud", "app_start", mapOf("fan" to 102), mapOf<String, Any>())
        assertTrue(again.toArrayList().toString(), again.getBoolean(0))
        assertEquals("app_start", JsonParser.parseString(cloud.deviceCommands[DUID]!!.last()).asJsonObject.get("method").asString)
    }

    /** A protobuf call of the plugin goes to the device over the cloud's broker; the device's protobuf answer comes back to its callback. */
    @Test
    fun pluginProtobufCallIsAnsweredOverMqtt() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        val call = java.io.ByteArrayOutputStream().also {
            CodedOutputStream.newInstance(it).apply {
                writeUInt64(1, 7)
                writeEnum(2, RemoteProto.RemoteMsg.Type.GET_ROBOT_STATUS.number)
                flush()
            }
        }.toByteArray()

        val answer = bridge.called("RRPluginSDK", "callMethodPbFromCloud", Base64.encodeToString(call, Base64.NO_WRAP))
        assertTrue(answer.getBoolean(0))
        val ack = RemoteProto.RemoteMsg.parseFrom(ByteString.copyFrom(Base64.decode(answer.getMap(1)!!.getString("pbResult"), Base64.NO_WRAP)))
        assertEquals(RemoteProto.RemoteMsg.Type.ACK, ack.type)
        assertEquals(7L, ack.ack.id)
        assertEquals("GET_ROBOT_STATUS", JsonParser.parseString(cloud.deviceCommands[DUID]!!.single()).asJsonObject.get("pb").asString)
    }

    /** A report delivered twice (QoS 1 delivers at least once) reaches the plugin once; a later one with the same data does again. */
    @Test
    fun repeatedFrameReachesThePluginOnce() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        bridge.callNativeModule(DEVICE, "subscribeDeviceStatus", DUID)
        bridge.resolved(DEVICE, "loadDps", DUID)
        val report = JsonObject().apply { add("dps", JsonObject().apply { addProperty("122", 80) }) }

        cloud.mqtt.deviceReport(DUID, report, 2)
        waitFor { dpsEvents(bridge).firstOrNull { it.get("122")?.asInt == 80 } }
        cloud.mqtt.deviceReport(DUID, report.deepCopy())
        waitFor { dpsEvents(bridge).filter { it.get("122")?.asInt == 80 }.takeIf { it.size == 2 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2, dpsEvents(bridge).count { it.get("122")?.asInt == 80 })
    }

    /** Two different frames of one device whose numbers read alike run together (1 and 23, 12 and 3) are both handled. */
    @Test
    fun differentFramesAreNoRepeats() {
        assertFalse(MessageRepeatFilter.getInstance().isRepeat(1, 23, DUID))
        assertFalse(MessageRepeatFilter.getInstance().isRepeat(12, 3, DUID))
    }

    /** A blob the device sends in fragments (B01) reaches the plugin once every fragment is in, put together in order. */
    @Test
    fun deviceBlobReachesThePluginAssembled() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        bridge.callNativeModule(DEVICE, "subscribeDeviceStatus", DUID)
        bridge.resolved(DEVICE, "getAppMqttBrokerConnectStatus")
        val blob = ByteArray(2500) { (it % 251).toByte() }

        cloud.mqtt.deviceBlob(DUID, blob, 1024)
        val event = waitFor { events(bridge, "RROmniDeviceBlobPayloadUpdateEvent").firstOrNull() }
        assertEquals(DUID, event.getString("duid"))
        assertArrayEquals(blob, Base64.decode(event.getString("blob"), Base64.NO_WRAP))
    }

    private fun otaReport(part: String, key: String, value: String) = JsonObject().apply {
        add("mqttOtaData", JsonObject().apply { add(part, JsonObject().apply { addProperty(key, value) }) })
    }

    private fun events(bridge: CatalystInstanceImpl, name: String) =
        bridge.jsCalls.filter { it.method == "emit" && it.arguments.getString(0) == name }.map { it.arguments.getMap(1)!! }

    private fun brokerStatus(bridge: CatalystInstanceImpl) = events(bridge, "RRAppMqttBrokerConnectChangeEvent").lastOrNull()?.getInt("status")

    private fun otaEvents(bridge: CatalystInstanceImpl) = events(bridge, "RROmniDeviceOTAStatusUpdateEvent").map { it.getMap("params")!! }

    private fun dpsEvents(bridge: CatalystInstanceImpl) =
        events(bridge, "RROmniDeviceDpsUpdateEvent").map { JsonParser.parseString(it.getString("dps")).asJsonObject }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-66"
        const val DEVICE = "RROmniDeviceTurboModule"
    }
}
