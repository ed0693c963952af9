/*
 * Concurrently runs prepareBitmap for each model and waits for all of them, returning the results
 * in input order.
 */
package com.zenreno.smart.react.mapv2.view

import com.zenreno.smart.react.mapv2.model.data.PetPatrolModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * An empty list gives an empty result without launching any coroutine.
 */
suspend fun List<PetPatrolModel>.preparePetPatrolModelsSecond() = coroutineScope {
    map { model ->
        async {
            model.prepareBitmap()
        }
    }.awaitAll()
}
