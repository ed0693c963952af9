package com.zenreno.smart.fragment

import androidx.fragment.app.Fragment
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.SdkGlobals
import com.zenreno.smart.sdk.bean.RRUser
import dagger.hilt.android.EntryPointAccessors
import events.UserInfoEvent
import kotlinx.coroutines.runBlocking

/**
 * Background task of a page for a [user]. Kind 0 (the older personal centre): fetches the user's info from the cloud
 * and posts the nickname (a [UserInfoEvent] of type 1), which the page, registered on the bus, shows; a failed fetch
 * posts nothing.
 */
class UserUpdateTask(private val kind: Int, private val fragment: Fragment, private val user: RRUser) : Runnable {
    override fun run() {
        if (kind != 0) return
        val context = fragment.context?.applicationContext ?: return
        val repository = EntryPointAccessors.fromApplication(context, SingletonEntryPoint::class.java).userRepositoryB
        val info = runBlocking { repository.refreshUserInfo() }.getOrNull() ?: return
        SdkGlobals.eventBus.post(UserInfoEvent(1, info.nickName))
    }
}
