package com.zenreno.smart.refactor.ui.plugins.modules

import android.Manifest
import com.zenreno.smart.rejected
import android.location.Location
import android.location.LocationManager
import android.view.ViewGroup
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.container.web.JsBridge
import com.zenreno.smart.container.web.SmartWebView
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.signIn
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import com.zenreno.smart.answered
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.json.JSONObject
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class PluginGeolocationTest {
    private lateinit var cloud: CloudServer
    private val app get() = RuntimeEnvironment.getApplication()
    private val locationManager get() = app.getSystemService(LocationManager::class.java)

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    private fun fix(provider: String, latitude: Double, longitude: Double) = Location(provider).apply {
        this.latitude = latitude
        this.longitude = longitude
        accuracy = 8f
        time = System.currentTimeMillis()
    }

    /**
     * A plugin asks for its position; without the location permission it is refused (code 1), with it the
     * module takes the next fix of the GPS provider and resolves with its coordinates; a watch forwards each fix as a
     * geolocationDidChange event until it is stopped.
     */
    @Test
    fun pluginGetsAndWatchesItsPosition() {
        val bridge = reactBridge(Robolectric.buildActivity(RNAccountActivity::class.java).setup().get())
        val highAccuracy = mapOf("enableHighAccuracy" to true, "timeout" to 30_000)
        assertEquals("1", bridge.rejected("RRGeolocation", "getCurrentPosition", highAccuracy).getString("code"))

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule("RRGeolocation", "getCurrentPosition", highAccuracy, resolve, reject)
        waitFor { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).takeIf { it.isNotEmpty() } }
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 48.8584, 2.2945))
        val coords = waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getMap(0).getMap("coords")!!
        assertEquals(48.8584, coords.getDouble("latitude"), 1e-9)
        assertEquals(2.2945, coords.getDouble("longitude"), 1e-9)
        assertFalse(reject.wasCalled())
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())

        bridge.callNativeModule("RRGeolocation", "startObserving", mapOf("interval" to 1000, "distanceFilter" to 0))
        waitFor { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).takeIf { it.isNotEmpty() } }
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 51.5007, -0.1246))
        val event = waitFor { bridge.jsCalls.firstOrNull { it.method == "emit" && it.arguments.getString(0) == "geolocationDidChange" } }
        assertEquals(51.5007, event.arguments.getMap(1).getMap("coords")!!.getDouble("latitude"), 1e-9)
        bridge.callNativeModule("RRGeolocation", "stopObserving")
        waitFor { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).takeIf { it.isEmpty() } }
    }

    /** A fix that does not come within the plugin's timeout fails the request with code 3, and the app stops asking the provider for it. */
    @Test
    fun positionThatDoesNotComeInTimeIsRefusedAndNoLongerAskedFor() {
        val bridge = reactBridge(Robolectric.buildActivity(RNAccountActivity::class.java).setup().get())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertEquals("3", bridge.rejected("RRGeolocation", "getCurrentPosition", mapOf("enableHighAccuracy" to true, "timeout" to 2000)).getString("code"))
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }

    /**
     * The web container's getLocation: a page in the home screen's web view calls the app's smartBridge with its
     * callback's name. With location services off no fix comes, and after the 10 s wait the callback gets -1000 for
     * both coordinates; with them on, the app takes the next fix and calls the callback with its coordinates (as strings).
     */
    @Test
    fun webPageGetsItsLocationThroughTheBridge() {
        signIn(cloud, "rruid-42")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val webView = SmartWebView(home)
        home.findViewById<ViewGroup>(android.R.id.content).addView(webView)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        val bridge = shadowOf(webView).getJavascriptInterface("smartBridge") as JsBridge
        fun answer(callback: String): JSONObject {
            val response = webView.answered(callback, seconds = 60)
            assertTrue(response.toString(), response.getBoolean("isSuccess"))
            return response.getJSONObject("result")
        }

        shadowOf(locationManager).setLocationEnabled(false)
        bridge.call("getLocation", "{}", "onNoLocation")
        assertEquals("-1000", answer("onNoLocation").getString("latitude"))

        shadowOf(locationManager).setLocationEnabled(true)
        bridge.call("getLocation", "{}", "onLocation")
        waitFor { shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).takeIf { it.isNotEmpty() } }
        shadowOf(locationManager).simulateLocation(fix(LocationManager.GPS_PROVIDER, 22.5431, 114.0579))
        val location = answer("onLocation")
        assertEquals("22.5431", location.getString("latitude"))
        assertEquals("114.0579", location.getString("longitude"))
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty())
    }
}
