/*
 * Tests the message settings page against a local cloud started fresh for each test by setUp and
 * stopped by tearDown. The test signs a user in, lets the home screen navigate to the page, and
 * builds the page from the intent the home screen started. It then reads and writes the messenger
 * config through the page's HTTP module on the React bridge.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.personal.PersonalCenterReactActivity
import com.zenreno.smart.rejected
import com.zenreno.smart.resolved
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class MessageSettingsTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /**
     * The "MessageSettings" route opens the message settings page (RRMessageSet on the profile page's engine),
     * which reads the user's switches from the cloud and saves a change there; a setting the cloud does not know is refused.
     */
    @Test
    fun messageSettingsAreReadAndSavedInTheCloud() {
        signIn(cloud, "rruid-53")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        MessageSettingsUseCase.INSTANCE.navigate(home)
        // The home screen starts the page as a new activity, so the test polls until that intent
        // has been recorded and then builds the page from it.
        val open = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals("RRMessageSet", open.getBundleExtra("option_bundle")!!.getString("name"))
        // The captured intent is passed on so the page gets the same extras, including the option
        // bundle checked above.
        val bridge = reactBridge(Robolectric.buildActivity(PersonalCenterReactActivity::class.java, open).setup().get())
        val http = "RRPluginHttpTurboModule"
        val path = "user/config/messenger"
        // Each call fetches the config again, so an assertion made after a put sees the cloud's
        // stored state rather than a cached copy. The answer's first element is JSON text whose
        // "result" object holds the switches.
        fun config() = JSONObject(bridge.resolved(http, "iotGet", path, null, null).getString(0)).getJSONObject("result")

        assertTrue(config().getBoolean("systemSwitch"))
        // Only two keys are sent. The shareSwitch check that follows shows that keys left out of a
        // put keep their stored values.
        bridge.resolved(http, "iotPutJson", path, mapOf("systemSwitch" to false, "forbiddenDeviceDuids" to listOf("duid-1")), null)
        assertFalse(config().getBoolean("systemSwitch"))
        assertTrue(config().getBoolean("shareSwitch"))
        assertEquals(listOf("duid-1"), duids(config().getString("forbiddenDeviceDuids")))
        // A put with a key the cloud does not know is refused with "param.err", and the page gets
        // no result for it.
        assertEquals("param.err", bridge.rejected(http, "iotPutJson", path, mapOf("volume" to 3.0), null).getString("code"))
    }

    /**
     * The forbidden list is read as text and parsed as a JSON array into strings, so a value of
     * ["duid-1"] becomes listOf("duid-1").
     */
    private fun duids(json: String) = org.json.JSONArray(json).let { a -> (0 until a.length()).map { a.getString(it) } }
}
