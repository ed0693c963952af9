/*
 * Persists the push token, its channel and the last registration snapshot; the manager reads token
 * and channel at construction.
 */
package com.zenreno.smart.msg

import com.zenreno.sdk.enums.PushChannelType

interface PushRegisterStore {
    fun getToken(): String?
    fun getChannel(): PushChannelType?
    fun saveToken(token: String?, channel: PushChannelType?)
    fun getSnapshot(): PushRegisterSnapshot?
    fun saveSnapshot(snapshot: PushRegisterSnapshot?)
    fun clear()
}
