package com.zenreno.smart.model

import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
     * Job 25 (cloud path): the plugin sets its robot's language, which goes as a device setting to the cloud's
     * devices/{id}/setting and is kept there; a later setting replaces it.
     */
    @Test
    fun pluginSetsRobotLanguageThroughTheCloud() {
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val device = "RROmniDeviceTurboModule"

        bridge.callPromise(device, "setRobotLanguage", DUID, "de")
        assertEquals("de", cloud.deviceSettings[DUID]!!.get("language").asString)
        bridge.callPromise(device, "setRobotLanguage", DUID, "fr")
        assertEquals("fr", cloud.deviceSettings[DUID]!!.get("language").asString)
    }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-25"
    }
}
