package com.zenreno.smart.sdk

import app.container.AppContainer
import app.feedback.FeedbackService
import app.network.UserSession
import app.remote.RemoteMisc
import com.zenreno.sdk.RRHomeSdk
import com.zenreno.sdk.api.IHome
import com.zenreno.smart.sdk.api.IRockFeedback
import com.zenreno.smart.sdk.bean.RRUser
import com.zenreno.smart.sdk.home.RoomApi
import com.zenreno.smart.sdk.model.SdkModel

/**
 * The older SDK's entry point, over the parts the app already has: the signed-in user of the
 * session (AppContainer), the request model whose requests go through the shared network
 * manager (RemoteMisc.api), a home's API (RRHomeSdk), a room's (RoomApi) and the feedback service.
 */
class RRSdkManager private constructor() {

    /** The signed-in user, or null when nobody is signed in. */
    val user: RRUser?
        get() = (AppContainer.getInstance().session as UserSession).user

    /** The model that sends the SDK's named requests (SdkRequest) with the user's token. */
    val model: SdkModel
        get() = RemoteMisc.api

    companion object {
        private val instance = RRSdkManager()

        @JvmStatic
        fun getInstance(): RRSdkManager = instance

        /** The rooms and details of the home [homeId]. */
        @JvmStatic
        fun getHomeApi(homeId: String): IHome = RRHomeSdk.getHomeInstance(homeId)

        /** The name of the room [roomId] and the devices in it. */
        @JvmStatic
        fun getRoomInstance(roomId: String): RoomApi = RoomApi(roomId)

        @JvmStatic
        fun getFeedback(): IRockFeedback = FeedbackService.feedbackLazy.value as IRockFeedback
    }
}
