/*
 * Reads the current user from the user repository, reached through the singleton entry point of
 * the current host.
 */
package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.ActivityDisplayUtil
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import entrypoint.EntryPointAccessor

suspend fun loadPersonalInfoUid(): LoginResponse? {
    val appBase = ActivityDisplayUtil.getCurrentHost()

    val entryPoint = EntryPointAccessor.getEntryPoint(appBase, SingletonEntryPoint::class.java)
    val repository = entryPoint.userRepository

    // The result may be null, and it is passed back as is.
    return repository.getCurrentUserOrNull()
}
