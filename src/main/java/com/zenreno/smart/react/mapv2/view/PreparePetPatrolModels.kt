/*
 * Runs prepareBitmap on each pet patrol model concurrently and suspends until all finish; the
 * results keep list order.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.PetPatrolModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * coroutineScope makes one failing model cancel the others and rethrow its error.
 */
suspend fun List<PetPatrolModel>.preparePetPatrolModels() = coroutineScope {
    map { model ->
        async {
            model.prepareBitmap()
        }
    }.awaitAll()
}
