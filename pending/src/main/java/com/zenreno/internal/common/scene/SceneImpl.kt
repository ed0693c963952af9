/*
 * Implements scene operations for one home. Each method checks its arguments with require, which
 * throws IllegalArgumentException before any request is sent. It then builds a call from
 * sceneRequest.sceneApi and passes it to sceneRequest.execute with a result wrapper around the
 * caller's callback. The homeId given at construction is written onto added scenes and used when
 * listing scenes. executeScene also sends the device time zone and a SIM country flag.
 */
package com.zenreno.internal.common.scene

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Base64

import com.alibaba.fastjson.JSONArray
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IResultCallback
import com.zenreno.sdk.api.IResultDataCallback
import com.zenreno.sdk.api.IScene
import com.zenreno.sdk.bean.MatchType
import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneParam
import com.zenreno.sdk.bean.Trigger

import java.util.TimeZone

import kotlin.math.min

import logging.LogUtil

import scenerequest.AddSceneResultWrapper
import scenerequest.DeleteSceneResultWrapper
import scenerequest.ExecuteSceneResultWrapper
import scenerequest.EnableSceneResultWrapper
import scenerequest.GetScenesResultWrapper
import scenerequest.RenameSceneResultWrapper
import scenerequest.DisabledActionsResultWrapper
import scenerequest.UpdateSceneResultWrapper
import scenerequest.UpdateTriggersResultWrapper
import scenerequest.SceneRequestHelper

import org.json.JSONObject

class SceneImpl(private val homeId: Long): IScene {
    private val sceneRequest = SceneRequestHelper()

    /**
     * The telephony service is looked up only on first access, which happens in executeScene. The
     * nullable cast lets a missing service become null rather than throwing.
     */
    private val teleManager = lazy { (RRHomeSdk.getApplication().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?) }
    private val telephonyManager by teleManager
    override fun addScene(scene: Scene, callback: IResultDataCallback<Long>?) {
        // A zero homeId is logged first and still copied onto the scene, so the require below then
        // throws for it.
        if(homeId == 0L) LogUtil.log("sceneImpl","homeId is 0")
        scene.homeId = homeId
        require(scene.homeId != 0L)
        require(scene.name.isNotBlank())
        sceneRequest.execute(sceneRequest.sceneApi.addScene(scene),AddSceneResultWrapper(callback),true)
    }

    override fun deleteScene(sceneId: Long, callback: IResultCallback?) {
        require(sceneId != 0L)
        sceneRequest.execute(sceneRequest.sceneApi.deleteScene(sceneId),DeleteSceneResultWrapper(callback),true)
    }

    override fun enableScene(sceneId: Long, enable: Boolean, callback: IResultCallback?) {
        require(sceneId != 0L)
        sceneRequest.execute(sceneRequest.sceneApi.enableScene(sceneId, enable),EnableSceneResultWrapper(callback),true)
    }

    override fun executeScene(sceneId: Long, callback: IResultCallback?) {
        // "sim" is 1 when the inserted SIM card is from China
        var isChineseSim = 0
        // With no telephony service or a phoneCount of 0, the flag stays 0.
        if(telephonyManager != null && telephonyManager!!.phoneCount != 0)
        {
            // The country code is compared ignoring case, so "cn" also yields 1.
            isChineseSim = if (telephonyManager!!.simCountryIso.equals("CN",true)) 1 else 0
        }
        val para = JSONObject().put("timezone", TimeZone.getDefault().id).put("sim",isChineseSim)
        // NO_WRAP keeps the encoded payload on a single line with no line breaks.
        val encodeStr = Base64.encodeToString(para.toString().toByteArray(),Base64.NO_WRAP)
        require(sceneId != 0L)
        sceneRequest.execute(sceneRequest.sceneApi.executeScene(sceneId,encodeStr),ExecuteSceneResultWrapper(callback),true)
    }

    override fun getScenes(name: String?, callback: IResultDataCallback<List<Scene>>) {
        if(homeId == 0L) LogUtil.log("sceneImpl","homeId is 0")
        require(homeId != 0L)
        // homeId is also handed to the result wrapper along with the callback.
        sceneRequest.execute(sceneRequest.sceneApi.getScenes(homeId,name),GetScenesResultWrapper(callback,homeId),true)
    }

    override fun renameScene(sceneId: Long, name: String, callback: IResultCallback?) {
        require(sceneId != 0L)
        require(name.isNotBlank())
        sceneRequest.execute(sceneRequest.sceneApi.renameScene(sceneId, name),RenameSceneResultWrapper(callback),true)
    }

    override fun setDisabledActions(
        scenedIds: LongArray,
        actionIds: List<IntArray>,
        callback: IResultCallback?
    ) {
        require(scenedIds.size != 0)
        val jSONArray = JSONArray()
        var i = 0
        // Scene ids and action arrays are paired by index, and only the shorter count is used. For
        // example, 3 scene ids and 2 action arrays give 2 entries, and the third scene id is
        // ignored.
        val limit = min(scenedIds.size, actionIds.size)
        actionIds.forEach { element ->
            if (i < limit) {
                val jSONObject = com.alibaba.fastjson.JSONObject()
                jSONObject["sceneId"] = scenedIds[i]
                // joinToString separates values with ", ", so [3,5] becomes {"invalidActions": [3,
                // 5]}, and an empty array gives []. The result is stored as a JSON string, not a
                // nested object.
                val str = "{\"invalidActions\": [${element.joinToString()}]}"
                jSONObject["extra"] = str
                jSONArray.add(jSONObject)
            }
            i++
        }
        sceneRequest.execute(sceneRequest.sceneApi.setDisabledActions(jSONArray),DisabledActionsResultWrapper(callback),true)
    }

    override fun updateScene(scene: Scene, callback: IResultCallback?) {
        require(scene.id != 0L)
        // A scene with a null param is rejected here, so the non-null assertion below does not
        // throw.
        require(scene.param != null)
        sceneRequest.execute(sceneRequest.sceneApi.updateScene(scene.id,scene.param!!),UpdateSceneResultWrapper(callback),true)
    }

    override fun updateSceneTriggers(sceneId: Long, triggers: List<Trigger>?, callback: IResultCallback?) {
        require(sceneId != 0L)
        val sceneParam = SceneParam().apply {
            // Null triggers become an empty list.
            this.triggers = triggers?.toMutableList() ?: mutableListOf()
            // More than one trigger uses OR matching; zero or one trigger uses NONE.
            this.matchType = if (this.triggers!!.size > 1) MatchType.OR else MatchType.NONE
        }
        sceneRequest.execute(sceneRequest.sceneApi.updateTriggers(sceneId,sceneParam),UpdateTriggersResultWrapper(callback),true)
    }
}
