/*
 * Runs home queries for the signed-in user. Each method reads the current user from UserSession.
 * With no user, it reports 2010 to the callback, posts a login-required notice and sends nothing.
 * Otherwise it has HomeModel build the request and passes it to the model's business object. An
 * adapter carries the response back to the caller's callback. model is one lazily created shared
 * instance.
 */
package com.zenreno.smart.sdk.home

import com.zenreno.smart.sdk.api.ICallback
import com.zenreno.smart.sdk.api.IRockHome
import com.zenreno.smart.sdk.bean.HomeInfo
import com.zenreno.smart.sdk.bean.RrTuyaDeviceHomeRelationEntity
import com.zenreno.smart.sdk.model.HomeModel
import com.zenreno.smart.sdk.network.RequestTask
import core.EventBusHolder
import services.HomeInfoCallbackAdapter
import services.RelationListCallbackAdapter
import session.UserSession

class HomeImpl : IRockHome {
    companion object {
        val model: HomeImpl by lazy { HomeImpl() }
    }

    // id is not sent with the request
    override fun getHomeDetail(id: Int?, callback: ICallback<HomeInfo>) {
        val homeModel = HomeModel.instance
        val user = UserSession.instance.user
        if (user == null) {
            // 2010: no user signed in
            callback.onError(2010, "")
            EventBusHolder.notifyLoginRequired()
        } else {
            val request = homeModel.buildRequest(user, "getHomeDetail", false)
            homeModel.business.enqueue(request, HomeInfo::class.java, null, HomeInfoCallbackAdapter(callback, homeModel))
        }
    }

    override fun getTuyaDevices(callback: ICallback<List<RrTuyaDeviceHomeRelationEntity>>) {
        val homeModel = HomeModel.instance
        val user = UserSession.instance.user
        if (user == null) {
            callback.onError(2010, "")
            EventBusHolder.notifyLoginRequired()
        } else {
            val request = homeModel.buildRequest(user, "home/tuyaDevice", false)
            val business = homeModel.business
            val adapter = RelationListCallbackAdapter(callback, homeModel)
            // Unlike getHomeDetail, this call builds a RequestTask with the entity class and runs
            // it straight on the business executor rather than through enqueue.
            val task = RequestTask(business, request, adapter, RrTuyaDeviceHomeRelationEntity::class.java)
            business.executor.execute(task)
        }
    }

}
