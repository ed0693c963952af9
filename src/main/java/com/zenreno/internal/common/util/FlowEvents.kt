package com.zenreno.internal.common.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/** A screen's one-off events of type [T], each handed to [handle] as it is collected. */
inline fun <reified T : Any> Flow<Any>.collectEvents(noinline handle: (T) -> Unit): Flow<T> = filterIsInstance<T>().onEach(handle)
