/*
 * Describes a web-page jump by URL and an optional title that defaults to empty; jumpHandler
 * passes the host activity and this object to a new AppRouterUseCase's targetJump.
 */
package com.zenreno.smart.refactor.usecase

import kotlin.Function1
import androidx.fragment.app.FragmentActivity as TransplantHomeActivity

data class H5JumpInfo @JvmOverloads constructor(val targetUrl: String?, val title: String = "") : JumpInfo {

    override val jumpHandler: Function1<TransplantHomeActivity, Unit> = { host: TransplantHomeActivity ->
        AppRouterUseCase().targetJump(host, this)
    }

    override fun toString(): String = "H5(targetUrl=$targetUrl, title=$title)"
}
