/*
 * Splash screen launch action that turns its optional MarketingJump into a JumpInfo to open.
 * resolveJump() first checks hasJump, then switches on the jump type. Mall types get UTM
 * parameters built from the splash type and id. Plugin and app types get a UIJumpParam, with empty
 * strings for missing fields. Any unknown type gives NoJump.
 */
package com.zenreno.smart.refactor.usecase

import android.os.Parcelable
import app.marketing.UIJumpParam
import com.zenreno.smart.refactor.data.models.MarketingJump
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class SplashScreen2(
    val id: Long,
    val type: String,
    val title: String?,
    val jump: MarketingJump?,
    val jumpSource: String?,
) : LaunchAction(), Parcelable {

    /**
     * False when jump is null or its type is null or empty. Because it is derived, it is left out
     * of the parcel.
     */
    @IgnoredOnParcel
    val hasJump = !jump?.type.isNullOrEmpty()

    /**
     * 将当前 SplashScreen 的跳转信息解析为对应的 JumpInfo类
     *
     * 根据 [jump] 的 type 字段进行解析：
     * - PLUGIN：取 target 与参数（model / extra / duid），构造 [PluginInfo]
     * - APP：取 target 与参数，并带上 [jumpSource]，构造 [AppJumpInfo]
     * - OVERSEAS_MALL_WITH_NAVIGATION：由 target、[type]、[id] 生成链接，构造 [MallJumpInfo]（带导航）
     * - OVERSEAS_MALL / CN_MALL：由 target、[type]、[id] 生成链接，构造 [MallJumpInfo]（不带导航）
     * - OTHER：携带 target，构造 [H5JumpInfo]
     * - 其他类型或无跳转：返回 [NoJump]
     */
    fun resolveJump(): JumpInfo {
        if (!hasJump) return NoJump
        val type = jump?.type ?: return NoJump
        // This check lets jump be smart-cast to non-null, so jump.target below needs no safe call.
        if (jump == null) return NoJump
        return when (type) {
            "PLUGIN" -> {
                // A missing param or field becomes an empty string: a param with only model set
                // gives UIJumpParam(model, "", "").
                val uiJumpParam = UIJumpParam(
                    jump?.param?.model ?: "",
                    jump?.param?.extra ?: "",
                    jump?.param?.duid ?: "",
                )
                PluginJumpInfo(jump.target, uiJumpParam)
            }

            "OTHER" -> H5JumpInfo(jump.target)

            "CN_MALL",
            "OVERSEAS_MALL" -> MallJumpInfo(
                com.google.firebase.UtmLinks.addUtm(jump.target, this.type, id.toString()),
                showToolbar = false
            )
            "APP" ->{
                val uiJumpParam = UIJumpParam(
                    jump?.param?.model ?: "",
                    jump?.param?.extra ?: "",
                    jump?.param?.duid ?: "",
                )
                AppJumpInfo(jump.target, uiJumpParam,jumpSource=jumpSource)
            }
            "OVERSEAS_MALL_WITH_NAVIGATION" -> MallJumpInfo(
                com.google.firebase.UtmLinks.addUtm(jump.target, this.type, id.toString()),
                showToolbar = true
            )

            else -> NoJump
        }
    }

    /**
     * The text names the class SplashScreen rather than SplashScreen2.
     */
    override fun toString(): String =
        "SplashScreen(id=$id, type=$type, title=$title, jump=$jump, jumpSource=$jumpSource)"
}
