package com.zenreno.smart.sdk

import app.container.AppContainer
import com.zenreno.smart.sdk.bean.RRUser

/** The signed-in user as the older personal centre asks for it: the app's user session. */
class UserManager private constructor() {
    companion object {
        private val INSTANCE = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = INSTANCE
    }

    /** The signed-in user; null with no user. */
    val user: RRUser?
        get() = AppContainer.getInstance().session.getUser()
}
