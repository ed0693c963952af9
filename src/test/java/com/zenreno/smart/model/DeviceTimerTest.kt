package com.zenreno.smart.model

import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.called
import com.zenreno.smart.resolved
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
class DeviceTimerTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * A plugin adds a timer for its device, lists it, changes it, turns it off and removes it; each step
     * goes through DeviceTimerService to the cloud's user/devices/{id}/jobs, which keeps the device's jobs.
     */
    @Test
    fun pluginAddsUpdatesDisablesAndRemovesTimer() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val timers = "RROmniDeviceTurboModule"

        assertEquals(true, bridge.resolved(timers, "addRRIotTimer", DUID, "0111110", "08:30", "{\"method\":\"app_start\"}").getBoolean(0))
        val added = cloud.jobs[DUID]!!.values.single()
        assertTrue(added.get("repeated").asBoolean)
        assertTrue(added.get("enabled").asBoolean)
        assertEquals("app_start", added.getAsJsonObject("param").get("method").asString)
        val id = added.get("id").asString

        val listed = bridge.resolved(timers, "getRRIotTimers", DUID).getArray(0)!!
        assertEquals(1, listed.size())
        assertEquals(id, listed.getMap(0).getString("id"))
        assertEquals(added.get("cron").asString, listed.getMap(0).getString("cron"))

        assertEquals(true, bridge.resolved(timers, "updateRRIotTimer", DUID, id, "0000000", "21:15", "{\"method\":\"app_charge\"}").getBoolean(0))
        val updated = cloud.jobs[DUID]!![id]!!
        assertFalse(updated.get("repeated").asBoolean)
        assertEquals("app_charge", updated.getAsJsonObject("param").get("method").asString)
        assertTrue(updated.get("cron").asString != added.get("cron").asString)

        bridge.resolved(timers, "updateRRIotTimerStatus", DUID, id, 0.0)
        assertFalse(cloud.jobs[DUID]!![id]!!.get("enabled").asBoolean)
        assertEquals("app_charge", cloud.jobs[DUID]!![id]!!.getAsJsonObject("param").get("method").asString)

        bridge.resolved(timers, "removeRRIotTimer", DUID, id)
        assertTrue(cloud.jobs[DUID]!!.isEmpty())
    }

    /**
     * Through the plugin page's SDK module (RRPluginSDK, which TypedReactPackage registers): addOrSetTimer goes
     * through the SDK's timer manager to the cloud as a job of the device; setting it again by its id changes that job.
     */
    @Test
    fun pluginSdkAddsAndSetsTimer() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        assertTrue(bridge.called("RRPluginSDK", "addOrSetTimer", DUID, "", "0111110", "08:30", mapOf("method" to "app_start")).getBoolean(0))
        val (id, job) = cloud.jobs[DUID]!!.entries.single()
        assertEquals("app_start", job.getAsJsonObject("param").get("method").asString)
        assertTrue(job.get("repeated").asBoolean)

        assertTrue(bridge.called("RRPluginSDK", "addOrSetTimer", DUID, id, "0000000", "21:15", mapOf("method" to "app_charge")).getBoolean(0))
        val updated = cloud.jobs[DUID]!!.getValue(id)
        assertEquals("app_charge", updated.getAsJsonObject("param").get("method").asString)
        assertFalse(updated.get("repeated").asBoolean)
    }

    /** A timer can only be switched on (1) or off (0): any other status is refused before the cloud is asked. */
    @Test
    fun timerStatusOtherThanOnOrOffIsRefused() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        bridge.resolved("RROmniDeviceTurboModule", "addRRIotTimer", DUID, "0000000", "08:30", "{\"method\":\"app_start\"}")
        val id = cloud.jobs[DUID]!!.keys.single()

        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule("RROmniDeviceTurboModule", "updateRRIotTimerStatus", DUID, id, 2.0, resolve, reject)
        waitFor { reject.takeIf { it.wasCalled() } }
        assertFalse(resolve.wasCalled())
        assertFalse(cloud.requestLog().any { it.startsWith("PUT /user/devices/$DUID/jobs") })
        assertTrue(cloud.jobs[DUID]!![id]!!.get("enabled").asBoolean)
    }

    /** Before a timer skips holidays, the plugin asks whether a day is one; the cloud's time/sh/c answers. */
    @Test
    fun pluginAsksWhetherADayIsAHoliday() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        cloud.holidays += "2026-12-25"
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }

        assertTrue(bridge.resolved("RRPluginSDK", "checkHoliday", "2026-12-25").getBoolean(0))
        assertFalse(bridge.resolved("RRPluginSDK", "checkHoliday", "2026-12-23").getBoolean(0))
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-27"
    }
}
