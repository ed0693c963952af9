/*
 * Robolectric tests that drive the login page's third-party token call through its React Native
 * bridge, with a local cloud server and shadows standing in for the network and identity services.
 * Each test builds the account activity, creates a resolve and a reject function on the bridge and
 * calls the native module. It then waits for the sign-in screen the page starts, answers it
 * through onActivityResult and reads the arguments of whichever callback was called. Exactly one
 * of the two callbacks must fire, so every test also checks that the other was never called.
 */
package com.zenreno.smart.refactor.ui.accounts

import android.app.Activity
import android.util.Base64
import com.facebook.AccessToken
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.google.android.gms.auth.api.identity.OneTapStandIn
import com.zenreno.smart.ShadowIdentity
import com.zenreno.smart.ShadowGraphApi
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
import standin.facebook.FacebookLogin

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class, ShadowIdentity::class, ShadowGraphApi::class], instrumentedPackages = ["com.zenreno.internal", "com.facebook.GraphRequest"])
class ThirdPartySignInTest {
    /**
     * A new server is started before each test and stopped after it, so no test sees another's
     * accounts or revoked tokens.
     */
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
        // The Facebook SDK starts from its provider when the process starts (Robolectric makes providers only on demand).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.zenreno.smart.FacebookInitProvider")
    }

    /**
     * JUnit runs this even when the test fails, so the server is always stopped.
     */
    @After
    fun tearDown() = cloud.stop()

    /** The login page asks for a Google token; One Tap's chooser opens, the user picks an account, and the page gets its ID token and id. */
    @Test
    fun googleTokenComesBackToThePage() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        val bridge = reactBridge(page)
        // The promise is settled through these two handles; the test later checks which one the
        // page called.
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule("RRAuthTurboModule", "getThirdPartyAuthToken", "Google", mapOf<String, Any>(), resolve, reject)
        // One Tap opens its chooser through an IntentSender rather than a plain intent, so the
        // chooser is read from the activity's last IntentSender request.
        val chooser = waitFor { shadowOf(page).lastIntentSenderRequest }
        assertEquals(1001, chooser.requestCode)
        // The saved intent is the request One Tap was given; the chosen-account answer below is
        // built from it.
        val request = shadowOf((chooser.intentSender as RoboIntentSender).pendingIntent).savedIntent
        // The answer must carry the same request code 1001 asserted above, or the page would not
        // route it to the Google flow.
        page.onActivityResult(1001, Activity.RESULT_OK, OneTapStandIn.chosen(request, "g-1013", "ann@example.com", "Ann"))
        // await(0).getMap(0) reads the first argument resolve received, the token map.
        val token = waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getMap(0)
        assertEquals("g-1013", token.getString("uid"))
        assertEquals("ann@example.com", token.getString("credentialId"))
        assertEquals("Ann", token.getString("displayName"))
        // The token has dot-separated JWT parts; the second part is URL-safe Base64 JSON holding
        // the claims.
        val claims = JSONObject(String(Base64.decode(token.getString("token")!!.split(".")[1], Base64.URL_SAFE)))
        // The audience must equal the string the page reads from its own resources by that id.
        assertEquals(page.getString(2131820686), claims.getString("aud"))
        assertFalse(reject.wasCalled())
    }

    /** The login page asks for a Facebook token; Facebook's login dialog opens, the user signs in, and the page gets the token with the account's Graph profile. */
    @Test
    fun facebookTokenComesBackToThePage() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        val bridge = reactBridge(page)
        val resolve = bridge.newFunction()
        val reject = bridge.newFunction()
        bridge.callNativeModule("RRAuthTurboModule", "getThirdPartyAuthToken", "Facebook", mapOf<String, Any>(), resolve, reject)
        // Facebook's dialog is started for a result, so its intent and request code come from the
        // next activity started for a result.
        val dialog = waitFor { shadowOf(page).nextStartedActivityForResult }
        assertEquals(FacebookActivity::class.java.name, dialog.intent.component?.className)
        // The dialog's own request code is sent back, since it is not a fixed value like Google's
        // 1001.
        page.onActivityResult(dialog.requestCode, Activity.RESULT_OK, FacebookLogin.signedIn(dialog.intent, "fb-1013", "Ann", "ann@example.com"))
        val token = waitFor { resolve.takeIf { it.wasCalled() } }.await(0).getMap(0)
        assertEquals("fb-1013", token.getString("uid"))
        assertEquals("ann@example.com", token.getString("email"))
        assertEquals("Ann", token.getString("displayName"))
        // After the login, the SDK's current access token must be the same string the page passed
        // to JavaScript.
        assertEquals(AccessToken.getCurrentAccessToken()!!.token, token.getString("token"))
        assertFalse(reject.wasCalled())
    }

    /** A Facebook sign-in the user cancels is refused with "-4"; one whose token Facebook no longer takes, with the Graph API's error code. */
    @Test
    fun facebookCancelAndRefusedTokenAreRejected() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        val bridge = reactBridge(page)
        // The first round cancels and the second refuses, on the same page and bridge with new
        // callbacks, so the second call also shows that a rejected request leaves the module
        // usable.
        for (refused in listOf(false, true)) {
            val resolve = bridge.newFunction()
            val reject = bridge.newFunction()
            bridge.callNativeModule("RRAuthTurboModule", "getThirdPartyAuthToken", "Facebook", mapOf<String, Any>(), resolve, reject)
            val dialog = waitFor { shadowOf(page).nextStartedActivityForResult }
            if (refused) {
                // The success answer is built before the account is revoked, so the dialog itself
                // reports success and the refusal can only come from the later Graph profile
                // request.
                val answer = FacebookLogin.signedIn(dialog.intent, "fb-1014", "Bob", "bob@example.com")
                FacebookLogin.revoke("fb-1014")
                page.onActivityResult(dialog.requestCode, Activity.RESULT_OK, answer)
            } else {
                // A cancelled dialog returns no data intent.
                page.onActivityResult(dialog.requestCode, Activity.RESULT_CANCELED, null)
            }
            val error = waitFor { reject.takeIf { it.wasCalled() } }.await(0).getMap(0)
            assertEquals(if (refused) "190" else "-4", error.getString("code"))
            assertFalse(resolve.wasCalled())
        }
    }

    /** Platforms this module does not sign in with are refused with "-3". */
    @Test
    fun otherPlatformsAreRejected() {
        val page = Robolectric.buildActivity(RNAccountActivity::class.java).setup().get()
        // Every name in the list must be refused with the same code; each call gets the bridge
        // anew from the page.
        for (platform in listOf("Huawei", "Wechat", "CTID", "Apple", "Twitter"))
            assertEquals("-3", reactBridge(page).rejected("RRAuthTurboModule", "getThirdPartyAuthToken", platform, mapOf<String, Any>()).getString("code"))
    }
}
