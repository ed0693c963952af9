package com.zenreno.smart.refactor.data.repo.user

import java.io.Serializable

/** A place of the mall profile's address list: a province ([level] 1) or a city (2) of the province [parentId]. */
data class RegionInfo(val id: Int, val name: String, val parentId: Int, val level: Int) : Serializable {
    val isProvince: Boolean get() = level == 1
    val isCity: Boolean get() = level == 2
}
