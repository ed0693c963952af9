/*
 * Each call returns a fresh, empty, mutable list of BindResult.
 */
package com.zenreno.smart.fragment

import common.BindResult

object SmallCardDataInitializer : () -> MutableList<BindResult> {
    override fun invoke() = ArrayList<BindResult>()
}
