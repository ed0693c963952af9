package com.zenreno.smart.refactor.ui.plugins.modules.omni.device

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The string entries of a JS array, without nulls and repeats, in order. */
internal fun ReadableArray.toStringSet(): Set<String> {
    val ids = LinkedHashSet<String>()
    for (index in 0 until size()) {
        if (getType(index) == ReadableType.String) getString(index)?.let { ids.add(it) }
    }
    return ids
}

/** The map entries of a JS array (one parameter object per instruction). */
internal fun ReadableArray.toParamsList(): List<ReadableMap> {
    val params = ArrayList<ReadableMap>(size())
    for (index in 0 until size()) {
        if (getType(index) == ReadableType.Map) getMap(index)?.let { params.add(it) }
    }
    return params
}

/** Ids whose state differs from [previous], including ids that [previous] does not hold. */
internal fun Map<String, Boolean>.changedSince(previous: Map<String, Boolean>): Set<String> =
    filter { (id, state) -> previous[id] != state }.keys

/**
 * Collects the latest state maps on [dispatcher] while [lifecycle] lives and returns the map
 * known now (a state flow's value, else empty).
 */
internal fun Flow<Map<String, Boolean>>.collectLatestInto(
    lifecycle: Lifecycle,
    dispatcher: CoroutineDispatcher,
    block: suspend (Map<String, Boolean>) -> Unit,
): Map<String, Boolean> {
    lifecycle.coroutineScope.launch(dispatcher) { collectLatest(block) }
    return (this as? StateFlow<Map<String, Boolean>>)?.value ?: emptyMap()
}
