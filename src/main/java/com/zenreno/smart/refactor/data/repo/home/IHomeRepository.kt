/*
 * Loads, fetches and selects homes by id, and exposes the current home and a per-id flow that can
 * emit null.
 */
package com.zenreno.smart.refactor.data.repo.home

import com.zenreno.smart.refactor.data.models.RRHome

import kotlinx.coroutines.flow.Flow

interface IHomeRepository {
    suspend fun loadHome(): Any?

    suspend fun fetchHome(homeDId: Long): Any?

    suspend fun setCurrentHome(homeDId: Long): Any?

    val home: RRHome
    fun observeHome(homeDId: Long): Flow<RRHome?>
}
