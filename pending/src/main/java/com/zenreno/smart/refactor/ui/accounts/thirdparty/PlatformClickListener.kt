/*
 * Click handler that navigates the fragment to a ThirdPartyBindRequest for one platform.
 */
package com.zenreno.smart.refactor.ui.accounts.thirdparty

import android.view.View
import com.zenreno.smart.refactor.data.models.ThirdPartyLoginPlatform
import com.zenreno.smart.refactor.extensions.navigate

internal class PlatformClickListener(
    private val fragment: ThirdPartyBindFragment,
    private val platform: ThirdPartyLoginPlatform,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val defaultFlag = ThirdPartyBindFragment.defaultFlag
        // The request carries the inverse of navArgs.isBind: an isBind of true sends false, and
        // false sends true.
        fragment.navigate(
            ThirdPartyBindRequest(
                platform,
                !fragment.navArgs.isBind,
            )
        )
    }
}
