/*
 * Holds one marketing campaign entry as a serializable data class, and picks where a tap on it
 * leads from jumpType when jumpInfo is not passed in.
 */
package app.marketing

import com.zenreno.smart.refactor.usecase.JumpInfo
import com.zenreno.smart.refactor.usecase.AppJumpInfo
import com.zenreno.smart.refactor.usecase.H5JumpInfo
import com.zenreno.smart.refactor.usecase.MallJumpInfo
import com.zenreno.smart.refactor.usecase.PluginJumpInfo
import kotlinx.serialization.Serializable

/**
 * The jumpInfo default matches jumpType exactly and case-sensitively; for example
 * "OVERSEAS_MALL_WITH_NAVIGATION" gives a MallJumpInfo with showToolbar true and a target tagged
 * by addUtm using type and id, and any unlisted value leaves jumpInfo null.
 */
@Serializable
data class UIMarketingBean(
    val id: Long,
    val name: String,
    val type: String,
    val startTime: String,
    val endTime: String,
    val displayOrder: Int,
    val entry: String,
    val pages: List<String>,
    val interval: Int,
    val total: Int,
    val imgUrl: String,
    val popupImagePath: String,
    val content: String?,
    val jumpType: String,
    val jumpTarget: String,
    val jumpParam: UIJumpParam?,
    // Derived from jumpType unless given explicitly
    val jumpInfo: JumpInfo? = when (jumpType) {
        "APP" -> AppJumpInfo(jumpTarget, null, null)
        "CN_MALL", "OVERSEAS_MALL" -> MallJumpInfo(
            target = com.google.firebase.UtmLinks.addUtm(jumpTarget, type, id.toString()),
            showToolbar = false
        )
        "OVERSEAS_MALL_WITH_NAVIGATION" -> MallJumpInfo(
            target = com.google.firebase.UtmLinks.addUtm(jumpTarget, type, id.toString()),
            showToolbar = true
        )
        "OTHER" -> H5JumpInfo(jumpTarget)
        "PLUGIN" -> PluginJumpInfo(jumpTarget, jumpParam)
        else -> null
    }
)
