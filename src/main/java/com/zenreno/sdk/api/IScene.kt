/*
 * Scene management contract that reports results through callbacks rather than suspending. Create,
 * update, delete, enable, execute and rename take nullable callbacks, so callers may skip the
 * result. The three scene list queries (by duid, home or device) require a non-null callback.
 * homeId is a read-only property on the same object. Scene orders can be fetched for all scenes or
 * filtered through a nullable dids string.
 */
package com.zenreno.sdk.api

import com.zenreno.sdk.bean.Scene
import com.zenreno.sdk.bean.SceneOrder
import com.zenreno.sdk.bean.Trigger

interface IScene {
    fun addScene(scene: Scene, callback: IResultDataCallback<Long>?)


    fun getSceneOrders(callback: IResultDataCallback<List<SceneOrder>>?)


    fun getSceneOrders(dids: String?, callback: IResultDataCallback<List<SceneOrder>>?)

    fun deleteScene(id: Long, callback: IResultCallback?)


    fun enableScene(id: Long, enabled: Boolean, callback: IResultCallback?)


    fun executeScene(id: Long, callback: IResultCallback?)


    fun updateScene(scene: Scene, callback: IResultCallback?)


    fun updateSceneTriggers(id: Long, triggers: List<Trigger>?, callback: IResultCallback?)


    fun getScenes(duid: String?, callback: IResultDataCallback<List<Scene>>)


    fun getScenesByHome(callback: IResultDataCallback<List<Scene>>)


    fun getScenesByDevice(duid: String, callback: IResultDataCallback<List<Scene>>)


    val homeId: Long


    fun renameScene(id: Long, name: String, callback: IResultCallback?)


    /**
     * Scene ids come as a LongArray, and action ids as a list of IntArray.
     */
    fun setDisabledActions(scenedIds: LongArray, actionIds: List<IntArray>, callback: IResultCallback?)
}
