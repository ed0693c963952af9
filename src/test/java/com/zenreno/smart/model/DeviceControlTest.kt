package com.zenreno.smart.model

import com.zenreno.smart.resolved
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.appComponent
import com.zenreno.smart.called
import com.zenreno.smart.refactor.ui.plugins.modules.omni.device.RROmniDeviceTurboModule
import com.zenreno.smart.connectWifi
import com.zenreno.smart.rejected
import com.zenreno.smart.startCloud
import com.zenreno.smart.connectWifi
import com.zenreno.smart.waitFor
import mqtt.dedup.DeviceCache
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class DeviceControlTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Over the cloud: the plugin sets its robot's language, which goes as a device setting to the cloud's
     * devices/{id}/setting and is kept there; a later setting replaces it.
     */
    @Test
    fun pluginSetsRobotLanguageThroughTheCloud() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val device = "RROmniDeviceTurboModule"

        bridge.resolved(device, "setRobotLanguage", DUID, "de")
        assertEquals("de", cloud.deviceSettings[DUID]!!.get("language").asString)
        bridge.resolved(device, "setRobotLanguage", DUID, "fr")
        assertEquals("fr", cloud.deviceSettings[DUID]!!.get("language").asString)
    }

    /**
     * Data points: the home screen's device page refreshes the home from the IoT API, which puts its devices into
     * the SDK's device cache; the plugin then reads its device's data points, which come from the cloud's shadow, as the
     * device last reported them. Publishing to a device that is not in the cache is refused.
     */
    @Test
    fun pluginReadsDataPointsFromTheCloudShadow() {
        connectWifi()
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", true)
        cloud.deviceDps[DUID] = JsonObject().apply { addProperty("121", 8); addProperty("122", 100) }
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        waitFor { DeviceCache.getInstance().getDevice(DUID) }
        assertTrue(cloud.requestLog().contains("GET /v4/user/homes/${cloud.homeId}"))
        val device = "RROmniDeviceTurboModule"

        assertEquals(cloud.deviceDps[DUID], JsonParser.parseString(bridge.resolved(device, "loadDps", DUID).getString(0)))
        cloud.deviceDps[DUID]!!.addProperty("122", 97)
        assertEquals(97, JsonParser.parseString(bridge.resolved(device, "loadDps", DUID).getString(0)).asJsonObject.get("122").asInt)

        // A device the home does not hold is refused before anything is sent.
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule(device, "publishDps", "duid-elsewhere", mapOf("121" to 3), resolve, reject)
        assertTrue(waitFor { reject.takeIf { it.wasCalled() } }.await(0).toArrayList().any { "om.err.device.removed" in it.toString() })
        assertFalse(resolve.wasCalled())
    }

    /**
     * Over MQTT: the plugin publishes a data point to its online Wi-Fi device; the app sends it over the cloud's MQTT
     * broker, the device takes it into its state (the cloud's shadow) and reports it back on its topic, and the app hands
     * the report to the plugin as a data-point event.
     */
    @Test
    fun pluginPublishesDataPointsToItsDeviceOverMqtt() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        bridge.callNativeModule(DEVICE, "subscribeDeviceStatus", DUID)

        bridge.resolved(DEVICE, "publishDps", DUID, mapOf("121" to 3))
        assertEquals(3, waitFor { cloud.deviceDps[DUID]?.get("121") }.asInt)
        val event = waitFor { bridge.jsCalls.firstOrNull { it.method == "emit" && it.arguments.getString(0) == "RROmniDeviceDpsUpdateEvent" } }
        val report = event.arguments.getMap(1)!!
        assertEquals(DUID, report.getString("duid"))
        assertEquals(3, JsonParser.parseString(report.getString("dps")).asJsonObject.get("121").asInt)
    }

    /**
     * Through the plugin page's device and SDK modules (RRPluginDevice, RRPluginSDK): the plugin publishes a data
     * point to the page's device, which takes it into its state and reports it back as an event; it loads the data
     * points from the cloud's shadow; and it sends a command through the cloud's broker, which the device keeps and
     * acknowledges to the plugin's callback.
     */
    @Test
    fun pluginPageModulesPublishLoadAndCommandItsDevice() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        assertTrue(bridge.called("RRPluginDevice", "publishDps", mapOf("121" to 5)).getBoolean(0))
        assertEquals(5, waitFor { cloud.deviceDps[DUID]?.get("121") }.asInt)
        val event = waitFor { bridge.jsCalls.firstOrNull { it.method == "emit" && it.arguments.getString(0) == "RRDeviceDpsUpdateEvent" } }
        assertEquals(5, JsonParser.parseString(event.arguments.getMap(1)!!.getString("dps")).asJsonObject.get("121").asInt)
        assertEquals(cloud.deviceDps[DUID], JsonParser.parseString(bridge.resolved("RRPluginDevice", "loadDps").getString(0)))

        val answer = bridge.called("RRPluginSDK", "callMethodFromCloud", "app_start", mapOf("fan" to 102), mapOf<String, Any>())
        assertTrue(answer.getBoolean(0))
        val command = JsonParser.parseString(cloud.deviceCommands[DUID]!!.single()).asJsonObject
        assertEquals("app_start", command.get("method").asString)
        assertEquals(102, command.getAsJsonObject("params").get("fan").asInt)
        assertEquals(command.get("id").asInt, answer.getMap(1)!!.getDouble("id").toInt())
    }

    /** Through RRDevicesModule: a whole number the plugin publishes reaches its device as a whole number (4, not 4.0). */
    @Test
    fun devicesModulePublishesWholeNumbers() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        assertTrue(bridge.called("RRDevicesModule", "publishDps", DUID, mapOf("121" to 4)).getBoolean(0))
        assertEquals("4", waitFor { cloud.deviceDps[DUID]?.get("121") }.toString())
    }

    /** Through RRDevicesModule: the plugin lists the product models of the home's devices, the activated ones first. */
    @Test
    fun devicesModuleListsTheConnectedProductModels() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.addProduct("robot.vacuum.cleaner", 502, "zenreno.vacuum.t2", "T2", "pid-t2")
        val (_, bridge) = openPluginPage(cloud) {
            // A device not activated yet, listed before the page's own device.
            val waiting = homeDevice("duid-t2", "zenreno.vacuum.t2", "pid-t2").copy(activeTime = 0)
            homeDevice(DUID, MODEL, "pid-t1").copy(displayOrder = 1).also { runBlocking { appComponent().deviceRepository.deviceDao.upsertDevices(waiting, it) } }
        }
        assertEquals(listOf(MODEL, "zenreno.vacuum.t2"), bridge.resolved("RRDevicesModule", "getConnectedRawProductModels").getArray(0)!!.toArrayList())
    }

    /** The plugin reads its device's detail as the cloud holds it (getDeviceDetailRemote). */
    @Test
    fun pluginReadsItsDeviceDetailFromTheCloud() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", false)
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val detail = JsonParser.parseString(bridge.resolved(DEVICE, "getDeviceDetailRemote", DUID).getString(0)).asJsonObject
        assertEquals(cloud.devices[DUID], detail)
    }

    /** The plugin asks for its device's product id (getPid) and gets the product's id, not the device's. */
    @Test
    fun pluginReadsItsDevicesProductId() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        assertEquals("pid-t1", (bridge.getNativeModule(DEVICE) as RROmniDeviceTurboModule).getPid(DUID))
    }

    /** A device call whose arguments are neither a list nor a map is refused: RRPluginSDK answers false. */
    @Test
    fun cloudCallWithArgumentsOfAnotherTypeIsRefused() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        assertFalse(bridge.called("RRPluginSDK", "callMethodFromCloud", "get_status", "now", mapOf<String, Any>()).getBoolean(0))
    }

    /** Once the cloud revokes the user's broker account, the broker puts the app off and lets it in no more: a publish is refused. */
    @Test
    fun publishIsRefusedWhileTheBrokerRefusesTheUser() {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        cloud.revokeIotAccount("u")
        waitFor { bridge.resolved(DEVICE, "getAppMqttBrokerConnectStatus").getBoolean(0).takeIf { !it } }

        assertTrue(bridge.rejected(DEVICE, "publishDps", DUID, mapOf("121" to 3)).toHashMap().toString().contains("err.network"))
        assertFalse(cloud.deviceDps[DUID]?.has("121") ?: false)
    }

    /** The plugin lists the voice packages the cloud holds for a robot, by its serial. */
    @Test
    fun pluginListsTheVoicePackagesOfARobot() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.personal.voicePackages["SN-Q9-0042"] = JsonParser.parseString("[{\"id\":\"de\",\"name\":\"Deutsch\"},{\"id\":\"fr\",\"name\":\"Francais\"}]").asJsonArray
        cloud.personal.voicePackages["SN-Q9-0043"] = JsonParser.parseString("[{\"id\":\"it\",\"name\":\"Italiano\"}]").asJsonArray
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        val packages = bridge.resolved("RRPluginSDK", "getVoicePackageList", "SN-Q9-0042").getArray(0)!!
        assertEquals(listOf("de", "fr"), (0 until packages.size()).map { packages.getMap(it)!!.getString("id") })
        assertEquals("Italiano", bridge.resolved("RRPluginSDK", "getVoicePackageList", "SN-Q9-0043").getArray(0)!!.getMap(0)!!.getString("name"))
    }

    /** The plugin asks for the user's roles on a product; the cloud's roles for the user come with the product refresh. */
    @Test
    fun pluginReadsTheUsersRolesOnAProduct() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.personal.addRole("token-rruid-plugin", "tester", "robot.vacuum.cleaner", MODEL)
        cloud.personal.addRole("token-rruid-plugin", "owner", "robot.vacuum.cleaner", MODEL, "zenreno.vacuum.q9")
        cloud.personal.addRole("token-someone-else", "admin", "robot.vacuum.cleaner", "all")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        assertEquals("tester,owner", waitFor { bridge.resolved("RRPluginSDK", "getUserRole", MODEL, "robot.vacuum.cleaner").getString(0).ifEmpty { null } })
        assertEquals("owner", bridge.resolved("RRPluginSDK", "getUserRole", "zenreno.vacuum.q9", "robot.vacuum.cleaner").getString(0))
    }

    /** The plugin reads the test server addresses the cloud holds for its device. */
    @Test
    fun pluginReadsItsDevicesTestUrls() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.testUrls[DUID] = listOf("https://test-a.example/api", "https://test-b.example/api")
        cloud.testUrls["duid-other"] = listOf("https://other.example/api")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        assertEquals(JsonParser.parseString("[\"https://test-a.example/api\",\"https://test-b.example/api\"]"),
            JsonParser.parseString(bridge.resolved("RRPluginSDK", "getConfigTestUrlList").getString(0)))
    }

    /** The plugin gets the privacy code the cloud makes for a serial and the user, the same one when asked again. */
    @Test
    fun pluginGetsAPrivacyCodeKeptPerSerial() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        val code = bridge.resolved("RRPluginSDK", "getPrivacyCode", "SN-Q9-0042").getString(0)
        val other = bridge.resolved("RRPluginSDK", "getPrivacyCode", "SN-Q9-0043").getString(0)
        assertEquals(cloud.personal.privacyCodes["token-rruid-plugin"]!!["SN-Q9-0042"], code)
        assertEquals(cloud.personal.privacyCodes["token-rruid-plugin"]!!["SN-Q9-0043"], other)
        assertTrue(code != other)
        assertEquals(code, bridge.resolved("RRPluginSDK", "getPrivacyCode", "SN-Q9-0042").getString(0))
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-25"
        const val DEVICE = "RROmniDeviceTurboModule"
    }
}
