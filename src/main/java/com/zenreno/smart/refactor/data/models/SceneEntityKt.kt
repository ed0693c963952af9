/*
 * Converts between SceneEntity and the SDK scene beans. toScene parses the JSON into SceneParam
 * with fastjson. The V2 conversions copy paramJson and extra as text. Home ids leave the row in
 * toScene but not in toSceneV2, so callers supply them again when storing.
 */
@file:JvmName("SceneEntityKt")
@file:JvmMultifileClass

package com.zenreno.smart.refactor.data.models

import com.alibaba.fastjson.JSON
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.SceneOrderV2
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.sdk.bean.SceneV2

/**
 * If paramJson fails to parse, the error is only printed and param keeps the value Scene() gave
 * it. The other fields are still set.
 */
fun SceneEntity.toScene(): Scene {
    return Scene().apply {
        id = this@toScene.id
        homeId = this@toScene.rrHomeId
        name = this@toScene.name
        enabled = this@toScene.enabled
        type = this@toScene.type
        try {
            param = JSON.parseObject(this@toScene.paramJson, SceneParam::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * rrHomeId is not carried over; SceneV2.toSceneEntity takes it back as a parameter.
 */
fun SceneEntity.toSceneV2() : SceneV2 {
    return SceneV2(
        id = this.id,
        name = this.name,
        type = this.type,
        paramJson = this.paramJson,
        extra = this.extra,
        enabled = this.enabled,
    )
}

/**
 * Builds the stored scene order for one home from the device id and scene id list.
 */
fun SceneOrderV2.toSceneOrderEntity(rrHomeId: Long) : SceneOrderEntity {
    return SceneOrderEntity(
        rrHomeId = rrHomeId,
        duid = this.duid,
        sceneIds = this.sceneIds,
    )
}

/**
 * paramJson is stored unchecked here, but SceneEntity decodes it on construction, so invalid JSON
 * fails at this call.
 */
fun SceneV2.toSceneEntity(homeId: Long): SceneEntity {
    return SceneEntity(
        id = this.id,
        rrHomeId = homeId,
        name = this.name,
        enabled = this.enabled,
        type = this.type,
        paramJson = this.paramJson,
        extra = this.extra,
    )
}
