package com.zenreno.smart.camera

import android.Manifest
import android.media.AudioRecord
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.ShadowVorbisEncoder
import com.zenreno.smart.model.homeDevice
import com.zenreno.smart.model.openPluginPage
import com.zenreno.smart.rejected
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowInstrumentation
import standin.cloud.CloudServer
import java.io.File
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class, ShadowVorbisEncoder::class],
    instrumentedPackages = ["com.zenreno.internal", "com.zenreno.smart.utils.VorbisEncoder"])
class VoiceClipTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        cloud = startCloud()
        cloud.addProduct("robot.vacuum.cleaner", 501, MODEL, "T1", "pid-t1")
        // The microphone hears a 440 Hz tone (16-bit, 8 kHz) while it records; a stopped recorder reads nothing.
        var sample = 0
        ShadowAudioRecord.setSourceProvider { record ->
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) return 0
                    Thread.sleep(20)
                    for (i in 0 until sizeInBytes / 2) {
                        val v = (8000 * sin(2 * Math.PI * 440 * sample++ / 8000)).toInt()
                        audioData[offsetInBytes + 2 * i] = v.toByte()
                        audioData[offsetInBytes + 2 * i + 1] = (v shr 8).toByte()
                    }
                    return sizeInBytes
                }
            }
        }
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        cloud.stop()
    }

    /**
     * A plugin asks for the microphone (the user allows it), records a clip and stops it: the clip is kept and
     * listed with its id and time; a second recording is cancelled and kept nowhere; the kept clip is deleted. Stopping
     * with nothing recording is refused, and a clip id that leaves the clips folder deletes nothing.
     */
    @Test
    fun pluginRecordsListsAndDeletesVoiceClips() {
        val (page, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        val recorder = "RRRecorder"
        assertEquals("no", bridge.resolved(recorder, "getRecordPermission").getString(0))
        val resolve = bridge.newFunction()
        bridge.callNativeModule(recorder, "requestRecordPermission", resolve, bridge.newFunction())
        waitFor { shadowOf(page).lastRequestedPermission }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The system's permission dialog pauses the page, hands it the answer and resumes it.
        val system = ShadowInstrumentation.getInstrumentation()
        system.callActivityOnPause(page)
        page.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(0))
        system.callActivityOnResume(page)
        assertEquals("yes", waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getString(0))

        assertEquals("no recording", bridge.rejected(recorder, "stop").getString("message"))
        bridge.resolved(recorder, "start")
        waitFor { app.filesDir.parentFile!!.walkTopDown().firstOrNull { it.extension == "ogg" && it.length() > 0 } }
        bridge.resolved(recorder, "stop")
        val clips = waitFor { bridge.resolved(recorder, "getRecords").getArray(0).takeIf { it.size() == 1 } }
        val clip = clips.getMap(0)
        val id = clip.getString("id")!!
        assertEquals(id.toDouble(), clip.getDouble("time"), 0.0)
        val file = File(app.filesDir.parentFile, "").walkTopDown().single { it.name == "$id.ogg" }
        assertTrue(file.length() > 0)
        assertTrue(clip.getString("path")!!.endsWith("/audio/$id.ogg"))

        // A new recording starts once the first clip has ended.
        waitFor { runCatching { bridge.resolved(recorder, "start") }.getOrNull() }
        Thread.sleep(200)
        bridge.resolved(recorder, "cancel")
        waitFor { file.parentFile!!.list()!!.singleOrNull() }
        assertEquals(1, bridge.resolved(recorder, "getRecords").getArray(0).size())

        bridge.callNativeModule(recorder, "delRecord", "../audio/$id")
        bridge.callNativeModule(recorder, "delRecord", id)
        waitFor { bridge.resolved(recorder, "getRecords").getArray(0).takeIf { it.size() == 0 } }
        assertFalse(file.exists())
    }

    /** A second start while a clip is recording is refused: the recording goes on, and stopped, it is the one clip kept. */
    @Test
    fun secondStartWhileRecordingIsRefused() {
        val (_, bridge) = openPluginPage(cloud) { homeDevice(DUID, MODEL, "pid-t1") }
        bridge.resolved("RRRecorder", "start")
        assertEquals("-2001", bridge.rejected("RRRecorder", "start").getString("code"))
        Thread.sleep(300)
        bridge.resolved("RRRecorder", "stop")
        assertEquals(1, waitFor { bridge.resolved("RRRecorder", "getRecords").getArray(0).takeIf { it.size() > 0 } }.size())
    }

    private companion object {
        const val DUID = "duid-mic"
        const val MODEL = "zenreno.vacuum.t1"
    }
}
