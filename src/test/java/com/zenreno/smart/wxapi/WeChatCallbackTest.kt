package com.zenreno.smart.wxapi

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayResp
import com.zenreno.smart.ShadowRRCodecApi
import com.zenreno.smart.activity.HomeActivity
import com.zenreno.smart.refactor.ui.plugins.modules.WxLoginRequest
import com.zenreno.smart.startCloud
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.CloudServer
import standin.wechat.WeChatApp

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowRRCodecApi::class], instrumentedPackages = ["com.zenreno.internal"])
class WeChatCallbackTest {
    private lateinit var cloud: CloudServer

    @Before
    fun setUp() {
        cloud = startCloud()
    }

    @After
    fun tearDown() = cloud.stop()

    /** A page's WeChat sign-in waiting for WeChat: [settled] gets what its promise is resolved or rejected with. */
    private fun waitingSignIn(settled: MutableList<Any?>) =
        WxLoginRequest(PromiseImpl(Callback { settled.add(it[0]) }, Callback { settled.add(it[0]) })).also { WxLoginRequest.requests.add(it) }

    private fun weChatAnswers(resp: BaseResp) =
        Robolectric.buildActivity(WXEntryActivity::class.java, WeChatApp.answer(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java, resp)).setup().get()

    /** WeChat hands back the sign-in's code; the page's request gets it and the callback screen closes. */
    @Test
    fun signInCodeReachesThePage() {
        val settled = mutableListOf<Any?>()
        waitingSignIn(settled)
        val screen = weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = "plugin_wx_login" })
        assertTrue(screen.isFinishing)
        assertEquals("wx-code-1", (settled.single() as ReadableMap).getString("code"))
        assertTrue(WxLoginRequest.requests.isEmpty())
    }

    /** The user cancels in WeChat: each page's request waiting (two here) is rejected with WeChat's code. */
    @Test
    fun cancelledSignInIsRejected() {
        val settled = mutableListOf<Any?>()
        waitingSignIn(settled)
        waitingSignIn(settled)
        val screen = weChatAnswers(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL; state = "plugin_wx_login" })
        assertTrue(screen.isFinishing)
        assertEquals(listOf("-2", "-2"), settled.map { (it as ReadableMap).getString("code") })
        assertTrue(WxLoginRequest.requests.isEmpty())
    }

    /** WeChat's payment answer for a payment begun from the home screen goes back home to the mall. */
    @Test
    fun payAnswerGoesBackToTheMallFromHome() {
        val resp = PayResp().apply { errCode = BaseResp.ErrCode.ERR_OK; extData = "HomeActivity" }
        val screen = Robolectric.buildActivity(WXPayEntryActivity::class.java,
            WeChatApp.answer(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java, resp)).setup().get()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("goto_mall", false))
        assertTrue(screen.isFinishing)
    }
}
