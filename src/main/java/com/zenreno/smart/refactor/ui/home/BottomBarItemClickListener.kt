/*
 * Marker interface with no members, for listeners of bottom bar item clicks.
 */
package com.zenreno.smart.refactor.ui.home

interface BottomBarItemClickListener
