/*
 * Turns a stored scene record into a Scene: decode() copies the plain fields, then reads an action
 * and triggers from the param JSON text and action ids to switch off from the extra JSON text.
 * fastjson leaves id and homeId out of serialized output.
 */
package com.zenreno.sdk.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

@Keep
class PartialScene {
    @JSONField(serialize = false)
    var id: Long = 0

    @JSONField(serialize = false)
    var homeId: Long = 0

    var name: String = ""

    var enabled: Boolean = true

    var type: String = ""

    var param: String? = null

    var extra: String? = null

    var matchType: MatchType? = null

    fun decode(): Scene {
        val scene = Scene()
        scene.id = id
        scene.name = name
        scene.enabled = enabled
        scene.type = type
        // With null or empty param, the Scene comes back without a SceneParam and extra is never
        // read.
        if (param.isNullOrEmpty()) return scene
        val param: JSONObject = JSON.parseObject(this.param)
        val action = param.getObject<Action>("action", Action::class.java)
        val triggers:JSONArray ?= param.getJSONArray("triggers")
        val triggerList = triggers?.toJavaList(Trigger::class.java)
        val sceneParam = SceneParam()
        sceneParam.action = action
        sceneParam.triggers = triggerList
        sceneParam.matchType = matchType
        scene.param = sceneParam
        val extraJson: JSONObject? = JSON.parseObject(extra)
        val invalidActions = extraJson?.getJSONArray("invalidActions")
        // Actions listed as invalid in the extra data are disabled on the decoded scene
        if (action?.items.isNullOrEmpty() || invalidActions.isNullOrEmpty()) return scene
        // Only the first item whose id matches is disabled, and null entries or unmatched ids
        // change nothing: invalidActions [3] over items 1 and 3 disables item 3 alone.
        for (index in 0 until invalidActions.size) {
            val invalidActionId = invalidActions.getInteger(index)
            if (invalidActionId != null) {
                action?.items?.firstOrNull { it.id == invalidActionId }?.enabled = false
            }
        }
        return scene
    }
}
