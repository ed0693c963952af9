package com.zenreno.smart.model

import com.facebook.react.bridge.CatalystInstanceImpl
import com.facebook.react.bridge.ReadableNativeArray
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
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
class PluginSdkModuleTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * Job 25 through the plugin page's SDK module (registered by TypedReactPackage): the plugin schedules a command for
     * its device with RRPluginSDK.addOrSetTimer, which goes to the cloud as a job of the device; setting it again by
     * its id changes that job in place.
     */
    @Test
    fun pluginSchedulesADeviceCommandInTheCloud() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        assertTrue(bridge.called("addOrSetTimer", DUID, "", "0111110", "08:30", mapOf("method" to "app_start")).getBoolean(0))
        val (id, job) = cloud.jobs[DUID]!!.entries.single()
        assertEquals("app_start", job.getAsJsonObject("param").get("method").asString)
        assertTrue(job.get("repeated").asBoolean)

        assertTrue(bridge.called("addOrSetTimer", DUID, id, "0000000", "21:15", mapOf("method" to "app_charge")).getBoolean(0))
        val updated = cloud.jobs[DUID]!!.getValue(id)
        assertEquals("app_charge", updated.getAsJsonObject("param").get("method").asString)
        assertFalse(updated.get("repeated").asBoolean)
    }

    /** A device call whose arguments are neither a list nor a map is refused: RRPluginSDK answers false. */
    @Test
    fun cloudCallWithArgumentsOfAnotherTypeIsRefused() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        assertFalse(bridge.called("callMethodFromCloud", "get_status", "now", mapOf<String, Any>()).getBoolean(0))
    }

    /** Calls a callback method of RRPluginSDK as the plugin's JavaScript does; gives what the callback got. */
    private fun CatalystInstanceImpl.called(method: String, vararg args: Any?): ReadableNativeArray {
        val callback = newFunction()
        callNativeModule("RRPluginSDK", method, *args, callback)
        return waitFor { callback.takeIf { it.wasCalled() } }.await(0)
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-25s"
    }
}
