package com.zenreno.smart.refactor.data.repo.scene

import com.google.gson.JsonParser
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class SceneTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Job 30 on the device's scene page (the plugin's "SmartCommandList", RRPluginSDK): the plugin creates a scene with
     * an action on its device, lists the device's scenes, changes the scene's action, timer and name, orders the
     * device's scenes, runs one (its command reaches the device) and deletes one.
     */
    @Test
    fun scenePageCreatesEditsOrdersRunsAndDeletesScenes() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", false)
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val sdk = "RRPluginSDK"

        val first = result(bridge.resolved(sdk, "addSmartScene", "Morning", action(1, "app_start")).getString(0)).asLong
        val second = result(bridge.resolved(sdk, "addSmartSceneV2", "Kitchen", action(1, "app_segment_clean")).getString(0)).asLong
        val listed = result(bridge.resolved(sdk, "getSmartSceneList", DUID).getString(0)).asJsonArray
        assertEquals(listOf("Morning", "Kitchen"), listed.map { it.asJsonObject.get("name").asString })

        bridge.resolved(sdk, "putSmartScene", "$first", action(1, "app_charge"))
        bridge.resolved(sdk, "putSmartSceneTriggers", "$first", mapOf("matchType" to "NONE",
            "triggers" to listOf(mapOf("type" to "TIMER", "param" to """{"cron":"0 30 7 ? * 1,2,3,4,5","timeZoneId":"UTC","enabled":true,"repeated":true}"""))))
        bridge.resolved(sdk, "updateSmartScene", "$first", "Wake up")
        val edited = cloud.scenes[first]!!
        assertEquals("Wake up", edited.get("name").asString)
        assertTrue(edited.getAsJsonObject("param").toString().contains("app_charge"))
        assertEquals("TIMER", edited.getAsJsonObject("param").getAsJsonArray("triggers")[0].asJsonObject.get("type").asString)

        bridge.resolved(sdk, "setSceneOrders", listOf("$second", "$first"), DUID)
        val orders = result(bridge.resolved(sdk, "getSceneOrders", listOf(DUID)).getString(0)).asJsonArray
        assertEquals(listOf(second, first), orders[0].asJsonObject.getAsJsonArray("sceneIds").map { it.asLong })

        assertTrue(bridge.resolved(sdk, "executeSmartScene", "$first").getBoolean(0))
        assertEquals("app_charge", JsonParser.parseString(cloud.deviceCommands[DUID]!!.single()).asJsonObject.get("method").asString)

        bridge.resolved(sdk, "deleteSmartScene", "$second")
        assertEquals(setOf(first), cloud.scenes.keys)
        assertEquals("-1001", bridge.rejected(sdk, "deleteSmartScene", "$second").getString("code"))
        assertFalse(cloud.sceneApi.orders[cloud.homeId]!![DUID]!!.contains(second))
    }

    private fun action(id: Int, method: String) = mapOf("action" to mapOf("type" to "S", "items" to listOf(mapOf(
        "id" to id, "type" to "CMD", "entityId" to DUID, "name" to method, "param" to """{"id":$id,"method":"$method","params":[]}""",
    ))))

    /** The result that the plain scene API hands the plugin: the answer's {api, status, success, result}. */
    private fun result(data: String) = JsonParser.parseString(data).asJsonObject.get("result")

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-30"
    }
}
