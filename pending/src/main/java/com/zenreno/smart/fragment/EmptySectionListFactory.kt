/*
 * Returns a fresh, empty, mutable list of DeviceItem sections on each call, so no two callers
 * share a list.
 */
package com.zenreno.smart.fragment

import com.zenreno.smart.widget.sectionadapter.BaseSectionAdapter

import devices.DeviceItem

object EmptySectionListFactory : () -> MutableList<BaseSectionAdapter.SectionBen<DeviceItem>> {
    override fun invoke(): MutableList<BaseSectionAdapter.SectionBen<DeviceItem>> {
        return mutableListOf()
    }
}
