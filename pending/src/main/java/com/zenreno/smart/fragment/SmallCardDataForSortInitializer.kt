/*
 * Supplies a new, empty, mutable BindResult list on each call.
 */
package com.zenreno.smart.fragment

import common.BindResult

object SmallCardDataForSortInitializer : () -> MutableList<BindResult> {

    override fun invoke() = ArrayList<BindResult>()
}
