/*
 * Checks that once WeChat counts as installed and the API holder exists, a broadcast of WeChat's
 * refresh action makes the app send exactly one register-app broadcast carrying the expected
 * registration URI.
 */
package com.zenreno.smart.wxapi

import android.content.Intent
import android.os.Looper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.startCloud
import com.zenreno.smart.weChatInstalled
import helpers.WeChatApiHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class WeChatRegisterTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** WeChat's refresh broadcast reaches the app's receiver, which registers the app with WeChat again. */
    @Test
    fun weChatRefreshRegistersTheAppAgain() {
        val app = RuntimeEnvironment.getApplication()
        weChatInstalled()
        // Called only for its effect of creating the holder before the refresh is sent.
        WeChatApiHolder.getInstance()
        // Drops the broadcasts sent so far, so only those caused by the refresh can match below.
        shadowOf(app).clearBroadcastIntents()
        app.sendBroadcast(Intent(ConstantsAPI.ACTION_REFRESH_WXAPP))
        // Delivers the queued broadcast to its receivers and runs the work they post.
        shadowOf(Looper.getMainLooper()).idle()
        val register = shadowOf(app).broadcastIntents.single { it.action == "com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER" }
        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID", register.getStringExtra("_mmessage_content"))
    }
}
