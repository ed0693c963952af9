/*
 * Routes a JumpInfo to a screen by its concrete type. An app jump resolves a page through
 * StoreUtils. Mall and general jumps both open MallActivity with the target marked as a URL. An H5
 * jump opens GeneralBrowserActivity, and any other kind runs its own jumpHandler with the host. An
 * unresolved app page or an empty H5 URL ends the jump with only a warning log.
 */
package com.zenreno.smart.refactor.usecase

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.zenreno.internal.common.util.store.StoreUtils
import com.zenreno.smart.activity.MallActivity
import com.zenreno.smart.refactor.ui.webview.GeneralBrowserActivity
import com.zenreno.smart.utils.AppUiUtils
import app.logging.Logger2

/**
 * Opens the page a [JumpInfo] points at: app pages through their [AppPage], mall links in
 * [MallActivity], other links in the in-app browser.
 */
class AppRouterUseCase {

    fun targetJump(host: FragmentActivity, info: JumpInfo) {
        // Branches are tried top to bottom, so a type matching two branches takes the first one.
        when (info) {
            is AppJumpInfo -> {
                // The target, param and jump source together pick the page. When no page comes
                // back, the jump stops with a warning.
                val page = StoreUtils.resolveAppPage(info.target, info.param, info.jumpSource)
                if (page == null) {
                    Logger2.warn(TAG, "no app page for ${info.target}")
                } else {
                    page.navigate(host)
                }
            }
            is MallJumpInfo -> {
                // "param_is_url" set to true makes the mall treat the target as a URL, whether or
                // not it carries a scheme.
                val intent = Intent(host, MallActivity::class.java)
                    .putExtra("param_path", info.target)
                    .putExtra("param_is_url", true)
                    .putExtra("param_show_toolbar", info.showToolbar)
                AppUiUtils.startActivityWithTransition(host, intent)
            }
            is GeneralJump -> {
                // Same extras as a mall jump, but the path comes from targetUrl instead of target.
                val intent = Intent(host, MallActivity::class.java)
                    .putExtra("param_path", info.targetUrl)
                    .putExtra("param_is_url", true)
                    .putExtra("param_show_toolbar", info.showToolbar)
                AppUiUtils.startActivityWithTransition(host, intent)
            }
            is H5JumpInfo -> {
                val url = info.targetUrl
                // A null or empty URL stops here before any intent is built, so the browser is
                // never opened without a page.
                if (url.isNullOrEmpty()) {
                    Logger2.warn(TAG, "empty h5 target")
                    return
                }
                val intent = Intent(host, GeneralBrowserActivity::class.java)
                    .putExtra("Uri", url)
                    .putExtra("Title", info.title)
                AppUiUtils.startActivityWithTransition(host, intent)
            }
            else -> info.jumpHandler.invoke(host)
        }
    }

    private companion object {
        const val TAG = "AppRouterUseCase"
    }
}
