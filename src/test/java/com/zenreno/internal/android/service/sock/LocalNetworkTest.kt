package com.zenreno.internal.android.service.sock

import com.facebook.react.bridge.CatalystInstanceImpl
import app.holder.TypedHolder
import app.socket.FrameReader
import app.socket.PingFrame
import com.google.gson.JsonParser
import android.net.ConnectivityManager
import android.net.NetworkRequest
import com.zenreno.internal.common.device.SocketDeviceDiscoveryManager
import com.zenreno.internal.common.socket.internal.ClientState
import com.zenreno.internal.common.socket.internal.wire.SocketFrameType
import com.zenreno.internal.common.util.ArgumentChecks
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.called
import com.zenreno.smart.connectWifi
import com.zenreno.smart.deviceSocketService
import com.zenreno.smart.loseNetwork
import com.zenreno.smart.model.openWifiDevicePlugin
import com.zenreno.smart.resolved
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowConnectivityManager
import standin.cloud.CloudServer
import standin.device.LanDevice
import mqtt.dedup.DeviceCache
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream

/** The plugin's device on the local network, found by its announcement and talked to over its own socket. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class LocalNetworkTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() {
        cloud.stop()
    }

    /**
     * With the app secret handed to the SDK (one the test makes up), the device's announcement sealed with it is heard
     * and the app opens one connection to the device: the plugin's data point goes to the device over it, and the
     * device's report comes back to the plugin. The announcement of another device of the home, sealed with another
     * secret and heard first, is not read: the app opens no connection for it.
     */
    @Test
    fun deviceAnnouncedWithTheSecretIsReachedOverItsSocket() {
        val bridge = openWithAnotherDevice()

        LanDevice(cloud.wifiDevices[DUID]!!, SECRET).use { device ->
            LanDevice.announce(cloud.wifiDevices[OTHER]!!, "other-app-secret")
            device.announce()
            device.announce()
            assertEquals(1, waitFor { bridge.called(PLUGIN, "connectDeviceByLANIfNeeded", 3000).getInt(0).takeIf { it == 1 } })
            waitFor { device.announce(); bridge.resolved(DEVICE, "lanIsConnected", DUID).getString(0).takeIf { it == "true" } }

            assertTrue(bridge.called(PLUGIN, "publishDps", mapOf("121" to 4)).getBoolean(0))
            waitFor { dpsEvents(bridge).firstOrNull { it.get("121")?.asInt == 4 } }
            assertEquals(4, JsonParser.parseString(device.received.single()).asJsonObject.getAsJsonObject("dps").get("121").asInt)
            assertEquals(1, device.connections.get())
            assertEquals("false", bridge.resolved(DEVICE, "lanIsConnected", OTHER).getString(0))
        }
    }

    /** Two devices of the home on the local network, each at its own address, are linked at once. */
    @Test
    fun twoDevicesAreLinkedAtOnce() {
        val bridge = openWithAnotherDevice()

        LanDevice(cloud.wifiDevices[DUID]!!, SECRET).use { device ->
            LanDevice(cloud.wifiDevices[OTHER]!!, SECRET).use { other ->
                device.announce()
                other.announce()
                for ((duid, lan) in listOf(DUID to device, OTHER to other)) {
                    waitFor { lan.announce(); bridge.resolved(DEVICE, "lanIsConnected", duid).getString(0).takeIf { it == "true" } }
                }
                assertEquals(listOf(1, 1), listOf(device.connections.get(), other.connections.get()))
            }
        }
    }

    /** At start the SDK has no secret (the build carries none): the announcement comes in but is not read, and the plugin hears the device is not on the LAN. */
    @Test
    fun withoutTheSecretNoAnnouncementIsRead() {
        val bridge = openOnTheLan()

        LanDevice(cloud.wifiDevices[DUID]!!, SECRET).use { device ->
            device.announce()
            waitFor { ShadowLog.getLogsForTag("SocketDeviceDiscovery").firstOrNull { it.msg == "udp receive fail" } }
            assertEquals(0, device.connections.get())
        }
        assertEquals("false", bridge.resolved(DEVICE, "lanIsConnected", DUID).getString(0))
        assertEquals(0, bridge.called(PLUGIN, "connectDeviceByLANIfNeeded", 3000).getInt(0))
    }

    /**
     * A frame's 4-byte length may come over TCP in pieces (here a byte a read): the connection's reader waits for the
     * rest of it and reads the frame.
     */
    @Test
    fun frameWhoseLengthComesInPiecesIsRead() {
        val frame = PingFrame(SocketFrameType.PINGRESP, "1.0").encode()
        val stream = object : ByteArrayInputStream(ArgumentChecks.intToBytes(frame.size) + frame) {
            override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 1))
        }
        val read = FrameReader(ClientState(null, null), stream, "local-key").readFrame()
        assertEquals(SocketFrameType.PINGRESP, (read as PingFrame).type)
    }

    /** An announcement whose length field claims more payload than it carries is unreadable: both parsers give null. */
    @Test
    fun announcementShorterThanItsLengthIsUnreadable() {
        for (pv in listOf("1.0", "L01")) {
            val body = pv.toByteArray() + ArgumentChecks.intToBytes(1) + ArgumentChecks.shortToBytes(1) + ArgumentChecks.shortToBytes(32)
            val frame = body + ArgumentChecks.intToBytes(ArgumentChecks.crc(body.size, body))
            assertNull(if (pv == "L01") TypedHolder.parseGcm(frame, ByteArray(32)) else TypedHolder.parse(SECRET, frame))
        }
    }

    /** From Android O a network callback may be registered once: the discovery monitor's Wi-Fi request stands, and it listens once Wi-Fi is there. */
    @Test
    @Config(shadows = [ShadowCallbackRegisteredOnce::class])
    fun discoveryMonitorListensOnceWifiIsThere() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val before = shadowOf(connectivity).networkCallbacks.toSet()
        val monitor = SocketDeviceDiscoveryManager(RuntimeEnvironment.getApplication())
        monitor.startMonitor()
        try {
            (shadowOf(connectivity).networkCallbacks - before).forEach { it.onAvailable(connectivity.activeNetwork!!) }
            assertNotNull(SocketDeviceDiscoveryManager.udpThread)
        } finally {
            monitor.stopMonitor()
        }
    }

    /** The platform from Android O on: a network request with a callback already registered throws. */
    @Implements(ConnectivityManager::class)
    class ShadowCallbackRegisteredOnce : ShadowConnectivityManager() {
        @Implementation
        override fun requestNetwork(request: NetworkRequest, callback: ConnectivityManager.NetworkCallback) {
            require(callback !in networkCallbacks) { "NetworkCallback was already registered" }
            super.requestNetwork(request, callback)
        }
    }

    /**
     * The device's plugin page; the phone then leaves the device's Wi-Fi and joins it again, and the device-socket service
     * listens for announcements (again).
     */
    private fun openOnTheLan(): CatalystInstanceImpl {
        val bridge = openWifiDevicePlugin(cloud, DUID, MODEL)
        loseNetwork()
        connectWifi()
        waitFor { deviceSocketService!!.clientManager.workerRunning.get().takeIf { it } }
        return bridge
    }

    /** With the app secret handed to the SDK, the plugin's page as [openOnTheLan] opens it, the home having another device. */
    private fun openWithAnotherDevice(): CatalystInstanceImpl {
        RRHomeSdk.setAppSecret(SECRET)
        cloud.addProduct("robot.vacuum.cleaner", 502, "zenreno.vacuum.t2", "T2", "pid-t2")
        // Activated after the plugin's device (the device list tells its devices apart by activation time).
        cloud.addDevice(OTHER, "Kitchen T2", "pid-t2", "1.0", true).addProperty("activeTime", 1_700_000_100L)
        val bridge = openOnTheLan()
        waitFor { DeviceCache.getInstance().getDevice(OTHER) }
        return bridge
    }

    private fun dpsEvents(bridge: CatalystInstanceImpl) =
        bridge.jsCalls.filter { it.method == "emit" && it.arguments.getString(0) == "RRDeviceDpsUpdateEvent" }
            .map { JsonParser.parseString(it.arguments.getMap(1)!!.getString("dps")).asJsonObject }

    private companion object {
        const val MODEL = "zenreno.vacuum.t1"
        const val DUID = "duid-67"
        const val OTHER = "duid-67b"
        const val DEVICE = "RROmniDeviceTurboModule"
        const val PLUGIN = "RRPluginDevice"
        /** 16 bytes: the discovery frame's AES key. */
        const val SECRET = "test-app-secret!"
    }
}
