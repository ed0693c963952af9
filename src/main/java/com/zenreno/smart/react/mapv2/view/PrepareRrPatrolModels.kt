/*
 * Prepares bitmaps for every RRPatrolModel in parallel and suspends until each one is done.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.RRPatrolModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Results follow list order, and one failure cancels the sibling coroutines.
 */
suspend fun List<RRPatrolModel>.prepareRrPatrolModels() = coroutineScope {
    map { model ->
        async {
            model.prepareBitmap()
        }
    }.awaitAll()
}
