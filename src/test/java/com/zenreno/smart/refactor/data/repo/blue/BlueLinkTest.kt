package com.zenreno.smart.refactor.data.repo.blue

import android.bluetooth.BluetoothManager
import android.os.Looper
import com.facebook.imagepipeline.request.OooO0O0_2
import com.facebook.react.bridge.CatalystInstanceImpl
import com.google.protobuf.DynamicMessage
import com.zenreno.internal.common.mqtt.bean.RemoteProto
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.appComponent
import com.zenreno.smart.bleRobotNearby
import com.zenreno.smart.called
import com.zenreno.smart.connectWifi
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.refactor.data.repo.blue.proxy.BlueOfflineState
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.BlueStateReceiver
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.BucketElement
import com.zenreno.smart.refactor.data.repo.blue.proxy.internal.fragment.GattReceiver
import com.zenreno.smart.resolved
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import mqtt.dedup.DeviceCache
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import standin.device.BleRobot
import java.time.Duration
import java.util.Base64
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class BlueLinkTest {
    private lateinit var cloud: CloudServer
    private lateinit var robot: BleRobot

    @Before
    fun setUp() {
        cloud = startCloud()
        connectWifi()
        cloud.addProduct("robot.mower", 501, MODEL, "M1", "pid-m1")
        val localKey = cloud.addDevice(DUID, "Garden M1", "pid-m1", "1.0", true).get("localKey").asString
        robot = BleRobot(DUID, localKey, -58)
    }

    @After
    fun tearDown() = cloud.stop()

    private fun pluginPage(): CatalystInstanceImpl {
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-m1") }
        waitFor { DeviceCache.getInstance().getDevice(DUID) }
        return bridge
    }

    private fun CatalystInstanceImpl.connect() {
        assertTrue(resolved(SDK, "blueStartSearch").getBoolean(0))
        // The search reports the robot a moment later (connect takes only a robot of the last scan): as a plugin would,
        // connect again until it is found.
        waitFor { resolved(SDK, "blueConnect", robot.address()).getBoolean(0).takeIf { it } }
        // Connected once the robot has answered the handshake with its session.
        waitFor { resolved(SDK, "blueIsConnected", robot.address()).getBoolean(0).takeIf { it } }
    }

    /**
     * The plugin finds its robot over Bluetooth, connects, reads the signal strength, drives it (the call
     * reaches the robot and its acknowledgement comes back) and fetches its map, which the robot sends in fragments
     * on the map channel.
     */
    @Test
    fun pluginTalksToItsRobotOverBluetooth() {
        val map = ByteArray(1500) { (it * 7).toByte() }
        robot.data[GET_FULL_MAP] = map
        bleRobotNearby(robot)
        val bridge = pluginPage()
        bridge.connect()

        bridge.resolved(SDK, "startBlueRssi", 500)
        waitFor { bridge.resolved(SDK, "blueRemoteRssi").getInt(0).takeIf { it == -58 } }

        val drive = bridge.called(SDK, "blueCallMethod", remoteMsg(41, REMOTE_CONTROL))
        assertTrue(drive.getBoolean(0))
        val ack = RemoteProto.RemoteMsg.parseFrom(Base64.getDecoder().decode(drive.getMap(1).getString("pbResult")))
        assertEquals(RemoteProto.RemoteMsg.Type.ACK, ack.type)
        assertEquals(41L, ack.id)
        assertEquals(listOf(41L), robot.calls.map { it.id })

        val fetched = bridge.called(SDK, "blueGetMap", remoteMsg(42, GET_FULL_MAP))
        assertTrue(fetched.getBoolean(0))
        assertArrayEquals(map, Base64.getDecoder().decode(fetched.getString(1)))
        assertEquals(emptyList<String>(), robot.refused)
    }

    /**
     * Through the device module: the page connects its robot, reads the signal strength, drives it (the call
     * reaches the robot and its acknowledgement comes back) and fetches its map over Bluetooth. Disconnected, the robot is no longer reachable.
     */
    @Test
    fun deviceModuleTalksToItsRobotOverBluetooth() {
        val map = ByteArray(900) { (it * 3).toByte() }
        robot.data[GET_FULL_MAP] = map
        bleRobotNearby(robot)
        val bridge = pluginPage()
        assertEquals(1, bridge.resolved(OMNI, "blueAutoConnect", DUID).getInt(0))
        assertTrue(bridge.resolved(OMNI, "blueIsConnected", DUID).getBoolean(0))

        assertTrue(bridge.resolved(OMNI, "startBlueRssi", DUID, 500.0).getBoolean(0))
        waitFor { bridge.resolved(OMNI, "blueRemoteRssi", DUID).getInt(0).takeIf { it == -58 } }

        val drive = bridge.called(OMNI, "blueCallMethod", DUID, remoteMsg(41, REMOTE_CONTROL))
        assertTrue(drive.getBoolean(0))
        val ack = RemoteProto.RemoteMsg.parseFrom(Base64.getDecoder().decode(drive.getMap(1).getString("pbResult")))
        assertEquals(RemoteProto.RemoteMsg.Type.ACK, ack.type)
        assertEquals(listOf(41L), robot.calls.map { it.id })

        val fetched = bridge.called(OMNI, "getMapDataPbWithStrategy", DUID, remoteMsg(42, GET_FULL_MAP), "BLUETOOTH_ONLY", null)
        assertTrue(fetched.getBoolean(0))
        assertArrayEquals(map, Base64.getDecoder().decode(fetched.getString(1)))

        assertEquals(1, bridge.resolved(OMNI, "blueDisconnect", DUID).getInt(0))
        assertFalse(bridge.resolved(OMNI, "blueIsConnected", DUID).getBoolean(0))
        assertEquals(emptyList<String>(), robot.refused)
    }

    /**
     * With no robot found, connecting fails and a call is refused at once; a request the robot does not answer ends in
     * a timeout.
     */
    @Test
    fun callsWithoutAnAnswerFail() {
        val bridge = pluginPage()
        assertFalse(bridge.resolved(SDK, "blueConnect", robot.address()).getBoolean(0))
        val refused = bridge.called(SDK, "blueCallMethod", remoteMsg(1, REMOTE_CONTROL))
        assertFalse(refused.getBoolean(0))
        assertEquals("Exception", refused.getMap(1).getString("error"))

        bleRobotNearby(robot)
        bridge.connect()
        val callback = bridge.newFunction()
        bridge.callNativeModule(SDK, "blueRobotData", remoteMsg(2, GET_ROBOT_STATUS), callback)
        waitFor { robot.refused.takeIf { it.isNotEmpty() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val timedOut = waitFor { callback.takeIf { it.wasCalled() } }.await(0)
        assertFalse(timedOut.getBoolean(0))
        assertEquals("timeout", timedOut.getMap(1).getString("error"))
        assertEquals(listOf("no data of type $GET_ROBOT_STATUS"), robot.refused)

    }

    /** With the phone's Bluetooth off the device module finds no robot: connecting fails and a call is refused. */
    @Test
    fun deviceModuleWithBluetoothOffFails() {
        val bridge = pluginPage()
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter).setEnabled(false)
        assertEquals(0, bridge.resolved(OMNI, "blueAutoConnect", DUID).getInt(0))
        val refused = bridge.called(OMNI, "blueCallMethod", DUID, remoteMsg(1, REMOTE_CONTROL))
        assertFalse(refused.getBoolean(0))
        assertEquals("Exception", refused.getMap(1).getString("error"))
    }

    /** One robot going offline drops only its own waiting messages: another robot's completed reply stays for the parser. */
    @Test
    fun anotherRobotsReplyOutlivesADisconnect() {
        // The receiver's collectors never run here, so the reply waits in the channel as under load.
        val idle = Executor { }.asCoroutineDispatcher()
        val receiver = GattReceiver(appComponent().blueProxy, OooO0O0_2(20), CoroutineScope(idle), idle, idle)
        receiver.bucketChannel.trySend(BucketElement(1, "B0C1D2E3F4A5", byteArrayOf(1, 2)))
        runBlocking { BlueStateReceiver(receiver)(BlueOfflineState(DUID, true)) }
        assertEquals("B0C1D2E3F4A5", receiver.bucketChannel.tryReceive().getOrNull()?.did)
    }

    private fun remoteMsg(id: Long, type: Int): String {
        val descriptor = RemoteProto.RemoteMsg.getDescriptor()
        val typeField = descriptor.findFieldByNumber(2)
        val message = DynamicMessage.newBuilder(descriptor).setField(descriptor.findFieldByNumber(1), id)
            .setField(typeField, typeField.enumType.findValueByNumber(type)).build()
        return Base64.getEncoder().encodeToString(message.toByteArray())
    }

    companion object {
        const val SDK = "RRPluginSDK"
        const val OMNI = "RROmniDeviceTurboModule"
        const val DUID = "A4C138F0E2B1"
        const val MODEL = "zenreno.mower.m1"
        const val GET_FULL_MAP = 2
        const val GET_ROBOT_STATUS = 3
        const val REMOTE_CONTROL = 5
    }
}
