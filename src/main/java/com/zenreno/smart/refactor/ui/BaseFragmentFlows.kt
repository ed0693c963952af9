@file:JvmName("BaseFragmentFlows")

package com.zenreno.smart.refactor.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * flow.catch(action) for the Java BaseFragment: `catch` is a Java keyword, so Java cannot call
 * FlowKt's operator by name.
 */
fun <T> catchingFlow(flow: Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> =
    flow.catch(action)
