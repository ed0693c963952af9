package com.zenreno.smart.refactor.data.repo.scene

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import androidx.work.workDataOf
import kotlinx.coroutines.Dispatchers
import java.util.UUID
import app.adapters.ControlPanelHolder
import app.adapters.SceneItemHolder
import com.google.gson.JsonParser
import com.zenreno.smart.R
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.appComponent
import com.zenreno.smart.awaited
import com.zenreno.smart.connectWifi
import com.zenreno.smart.appwidget.AppWidgetWorker
import com.zenreno.smart.react.RNActivity
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.devices.DevicesFragmentV2
import com.zenreno.smart.refactor.ui.home.HomeViewModel
import com.zenreno.smart.refactor.workers.WorkManagerHolder
import com.zenreno.smart.signIn
import com.zenreno.smart.utils.AppPreferences
import com.zenreno.smart.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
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
     * On the device's scene page (the plugin's "SmartCommandList", RRPluginSDK): the plugin creates a scene with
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

    /**
     * On the home screen's device page: the page refreshes the home's scenes from the cloud, and the device's
     * card lists its scenes in the device's saved order; tapping a scene runs it, and its command reaches the device.
     * A scene that was disabled is not run: the page says so.
     */
    @Test
    fun deviceCardListsAndRunsTheDevicesScenes() {
        val first = cloudScene("Morning", "app_start")
        val second = cloudScene("Kitchen", "app_segment_clean")
        val off = cloudScene("Night", "app_charge")
        cloud.sceneApi.orders[cloud.homeId] = mutableMapOf(DUID to mutableListOf(second, first, off))
        val (home, devices) = openDevicePage()
        awaited { appComponent().sceneRepository.enableScene(off, false) }.getOrThrow()

        devices.devicesViewModel.getDataFromServer()
        // The scenes and then their order reach the page's store, and the page's card shows them, the disabled one dimmed.
        val chips = waitFor { sceneChips(devices)?.takeIf { names(it) == listOf("Kitchen", "Morning", "Night") && dimmed(it, 2) } }

        chip(chips, 1).performClick()
        assertEquals("app_start", JsonParser.parseString(waitFor { cloud.deviceCommands[DUID]?.singleOrNull() }).asJsonObject.get("method").asString)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        chip(chips, 2).performClick()
        assertEquals(home.getString(R.string.scene_disabled), waitFor { ShadowToast.getTextOfLatestToast() })
        assertEquals(1, cloud.deviceCommands[DUID]!!.size)
    }

    /**
     * Recommended scenes: a device without scenes shows the recommended ones on its card; tapping one opens the
     * device's scene page on that template, where the plugin adds it; the card then lists the new scene.
     */
    @Test
    fun recommendedSceneOnTheCardIsAddedOnTheScenePage() {
        cloud.publishPlugin(PRODUCT_ID, 7, 10030, 3, mapOf("index.android.bundle" to "/* plugin T1 v7 */"))
        val (home, devices) = openDevicePage()
        File(home.filesDir, "plugin_v3/$MODEL").apply { mkdirs() }.resolve("index.android.bundle").writeText("/* plugin T1 v7 */")
        AppPreferences.setMiscInt(home, 7, MODEL)
        AppPreferences.setMiscInt(home, 3, "${MODEL}_pl")
        val chips = waitFor { sceneChips(devices)?.takeIf { names(it)?.size == 2 } }

        chip(chips, 0).performClick()
        val started = waitFor { shadowOf(home).nextStartedActivity }
        val page = started.getBundleExtra("option")!!.getBundle("initialPage")!!
        assertEquals("SmartCommandList", page.getString("name"))
        assertEquals(1, page.getBundle("data")!!.getInt("templateId"))
        val bridge = reactBridge(Robolectric.buildActivity(RNActivity::class.java, started).setup().get())
        bridge.resolved("RRPluginSDK", "addSmartSceneV2", "Global clean", action(1, "app_start"))

        devices.devicesViewModel.getDataFromServer()
        assertEquals("Global clean", waitFor { deviceItems().single().deviceScenes.singleOrNull() }.name)
    }

    /** A scene refresh that can't reach the cloud keeps the home's cached scenes and reports the failure. */
    @Test
    fun failedSceneRefreshKeepsTheCachedScenes() {
        cloudScene("Morning", "app_start")
        signIn(cloud, "rruid-31")
        val repo = appComponent().sceneRepository
        val home = waitFor { runBlocking { appComponent().homeRepository.getCurrentHomeOrNull() } }
        awaited { repo.refreshScene(home) }.getOrThrow()
        cloud.stop()
        assertTrue(awaited { repo.refreshScene(home) }.isFailure)
        assertEquals(listOf("Morning"), runBlocking { repo.sceneDao.getScenesByHomeId(home.rrHomeId) }.map { it.name })
        // A running cloud for tearDown to stop.
        cloud = CloudServer.start(0)
    }

    /** From the home-screen widget: its scene button's instruction runs the scene through the scene repository. */
    @Test
    fun widgetSceneInstructionRunsTheScene() {
        val scene = cloudScene("Morning", "app_start")
        openDevicePage()
        // The work the widget's scene button enqueues, made as WorkManager makes it, with the app's worker factory.
        val app = RuntimeEnvironment.getApplication()
        val work = WorkManagerHolder.getWorkManager(app) as WorkManagerImpl
        val factory = (app as Configuration.Provider).workManagerConfiguration.workerFactory
        val input = workDataOf("work_type" to "execute_instruction", "deviceId" to DUID, "instruction_type" to "scene_instruction_1", "scene_id" to scene)
        val parameters = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, work.configuration.executor,
            Dispatchers.Default, work.workTaskExecutor, factory, WorkProgressUpdater(work.workDatabase, work.workTaskExecutor),
            WorkForegroundUpdater(work.workDatabase, work.processor, work.workTaskExecutor))
        val worker = factory.createWorkerWithDefaultFallback(app, AppWidgetWorker::class.java.name, parameters) as AppWidgetWorker
        assertTrue(awaited { worker.doWork() } is ListenableWorker.Result.Success)
        assertEquals("app_start", JsonParser.parseString(waitFor { cloud.deviceCommands[DUID]?.singleOrNull() }).asJsonObject.get("method").asString)
    }

    /** Signs in and opens the home screen's device page, with the home's scene-capable device (its product tagged for scenes). */
    private fun openDevicePage(): Pair<HomeActivity, DevicesFragmentV2> {
        cloud.addProduct("robot.vacuum.cleaner", PRODUCT_ID, MODEL, "T1", "pid-t1")
        cloud.products["robot.vacuum.cleaner"]!![0].asJsonObject.add("productTags",
            JsonParser.parseString("""[{"name":"scene_2.0","forceShow":true,"requirePlugin":true,"pluginLevel":3}]"""))
        // The home's device on the cloud, online, with the scene feature (bit 33).
        cloud.addDevice(DUID, "Living room T1", "pid-t1", "1.0", true).addProperty("featureSet", (1L shl 33).toString())
        connectWifi()
        signIn(cloud, "rruid-30")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val devices = waitFor { home.supportFragmentManager.findFragmentByTag(HomeViewModel.TabID.TAB_MY_DEVICE.toString()) as DevicesFragmentV2? }
        runBlocking { appComponent().productRepository.refreshProduct() }
        // The page keeps the home's device from the cloud.
        waitFor { deviceItems().firstOrNull() }
        return home to devices
    }

    private fun deviceItems() = runBlocking { appComponent().devicesUseCase.observeDevices().first() }

    /** The scene chips on the card of the page's one device. */
    private fun sceneChips(devices: DevicesFragmentV2) =
        (devices.mSmallB.recyclerView.findViewHolderForAdapterPosition(0) as ControlPanelHolder?)?.binding?.rvRoutines as RecyclerView?

    /** The names the scene chips (or recommended ones) show, once each is laid out. */
    private fun names(chips: RecyclerView): List<String>? = (0 until chips.adapter!!.itemCount).filter { chips.adapter!!.getItemViewType(it) == 1 }
        .map { (chips.findViewHolderForAdapterPosition(it) as SceneItemHolder? ?: return null).binding.text as TextView }.map { it.text.toString() }

    private fun dimmed(chips: RecyclerView, position: Int) =
        ((chips.findViewHolderForAdapterPosition(position) as SceneItemHolder).binding.container as View).alpha < 1f

    private fun chip(chips: RecyclerView, position: Int) = (waitFor { chips.findViewHolderForAdapterPosition(position) } as SceneItemHolder).binding.container as View

    /** A scene of the signed-in user's home on the cloud, with one action on the device. */
    private fun cloudScene(name: String, method: String): Long {
        val id = cloud.scenes.size + 1L
        cloud.scenes[id] = JsonParser.parseString(JSONObject(mapOf("id" to id, "uid" to "u", "homeId" to cloud.homeId, "name" to name,
            "enabled" to true, "type" to "WORKFLOW", "param" to JSONObject(action(1, method)))).toString()).asJsonObject
        return id
    }

    private fun action(id: Int, method: String) = mapOf("action" to mapOf("type" to "S", "items" to listOf(mapOf(
        "id" to id, "type" to "CMD", "entityId" to DUID, "name" to method, "param" to """{"id":$id,"method":"$method","params":[]}""",
    ))))

    /** The result that the plain scene API hands the plugin: the answer's {api, status, success, result}. */
    private fun result(data: String) = JsonParser.parseString(data).asJsonObject.get("result")

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-30"
        const val PRODUCT_ID = 501
    }
}
