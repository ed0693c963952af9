// Repeats of SceneEntity.kt's Scene.toSceneEntity and SceneOrderEntity.kt's SceneOrder.toSceneOrderEntity,
// moved out of SceneEntityKt.kt (the build keeps one copy of each).
package com.zenreno.smart.refactor.data.models

import com.alibaba.fastjson.JSON
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder

/**
 * A null param is stored as "{}", matching the column default.
 */
fun Scene.toSceneEntity(homeId: Long): SceneEntity {
    return SceneEntity(
        id = this.id,
        rrHomeId = homeId,
        name = this.name,
        enabled = this.enabled,
        type = this.type,
        paramJson = if (param == null) "{}" else JSON.toJSONString(param)
    )
}

/**
 * A null duid becomes "" and null sceneIds become an empty list.
 */
fun SceneOrder.toSceneOrderEntity(rrHomeId: Long): SceneOrderEntity {
    return SceneOrderEntity(
        rrHomeId = rrHomeId,
        duid = this.duid ?: "",
        orders = this.sceneIds ?: emptyList(),
    )
}

