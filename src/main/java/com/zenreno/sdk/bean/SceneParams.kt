package com.zenreno.sdk.bean

import kotlinx.serialization.Serializable

/**
 * 场景参数：动作、匹配方式、触发器与标签，所有字段均有默认值。
 */
@Serializable
data class SceneParams(
    val action: ActionV2 = ActionV2(),
    val matchType: MatchTypeV2 = MatchTypeV2.UNDEFINED,
    val triggers: List<TriggerV2> = emptyList(),
    val tagId: String = "",
)
