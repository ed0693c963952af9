package com.zenreno.smart.refactor.ui.accounts

import android.app.Activity
import android.util.Base64
import com.google.android.gms.auth.api.identity.OneTapStandIn
import com.zenreno.smart.ShadowIdentity
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.reactBridge
import com.zenreno.smart.refactor.ui.accounts.rn.RNAccountActivity
import com.zenreno.smart.rejected
import com.zenreno.smart.startCloud
import com.zenreno.smart.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboIntentSender
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class, ShadowIdentity::class], instrumentedPackages = ["com.zenreno.internal"])
class ThirdPartySignInTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** Job 13: the login page asks for a Google token; One Tap's chooser opens, the user picks an account, and the page gets its ID token and id. */
    @Test
    fun googleTokenComesBackToThePage() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        val bridge = reactBridge(page)
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule("RRAuthTurboModule", "getThirdPartyAuthToken", "Google", mapOf<String, Any>(), resolve, reject)
        val chooser = waitFor { shadowOf(page).lastIntentSenderRequest }
        assertEquals(1001, chooser.requestCode)
        val request = shadowOf((chooser.intentSender as RoboIntentSender).pendingIntent).savedIntent
        page.onActivityResult(1001, Activity.RESULT_OK, OneTapStandIn.chosen(request, "g-1013", "ann@example.com", "Ann"))
        val token = waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getMap(0)
        assertEquals("g-1013", token.getString("uid"))
        assertEquals("ann@example.com", token.getString("credentialId"))
        assertEquals("Ann", token.getString("displayName"))
        val claims = JSONObject(String(Base64.decode(token.getString("token")!!.split(".")[1], Base64.URL_SAFE)))
        assertEquals(page.getString(2131820686), claims.getString("aud"))
        assertFalse(reject.wasCalled())
    }

    /** Platforms this module does not sign in with are refused with "-3". */
    @Test
    fun otherPlatformsAreRejected() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        for (platform in listOf("Huawei", "Wechat", "CTID", "Apple", "Twitter"))
            assertEquals("-3", reactBridge(page).rejected("RRAuthTurboModule", "getThirdPartyAuthToken", platform, mapOf<String, Any>()).getString("code"))
    }
}
