/*
 * Reacts to each UserInfo on a flow by comparing its email with the last one stored on the view
 * model, and asks for a WebView reload when an email becomes bound or unbound.
 */
package com.zenreno.smart.refactor.ui.discover

import com.zenreno.smart.sdk.bean.UserInfo
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger2

/**
 * 邮箱变化收集器
 *
 * 检测邮箱状态变化并触发 WebView 重新加载
 */
class DiscoverMallEmailChangeCollector(
    private val viewModel: DiscoverMallViewModel
) : FlowCollector<UserInfo> {

    override suspend fun emit(userInfo: UserInfo) {
        viewModel.run {
            val email = userInfo.email

            // 邮箱变化检测逻辑
            // 首次收到时只记录邮箱，后续变化时处理绑定/解绑逻辑
            if (emailReady) {
                if (lastEmail.isNullOrBlank() && !email.isNullOrBlank()) {
                    // 邮箱绑定
                    Logger2.info("DiscoverMallViewModel", "Email bound, triggering ReloadWebView")
                    sendEvent(Event.ReloadWebView)
                } else if (!lastEmail.isNullOrBlank() && email.isNullOrBlank()) {
                    // 邮箱解绑：拉取令牌并重载 WebView
                    Logger2.info("DiscoverMallViewModel", "Email unbound, refreshing tokens and reloading WebView")
                    // On unbinding, load with forceRetry = true is called before the reload event
                    // is sent, so the data request starts ahead of the WebView reload.
                    load(forceRetry = true)
                    sendEvent(Event.ReloadWebView)
                }
            }

            // This runs on every emission, so the first value only seeds lastEmail, and a change
            // between two non-blank emails triggers nothing.
            lastEmail = email
            emailReady = true
        }
    }
}
