/*
 * Feeds a ViewPager2 one page for each fragment in the caller's list, returning the listed
 * instance itself at each index rather than creating a new one.
 */
package com.zenreno.smart.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The share list's pages: one fragment each. */
class ShareFragmentAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
