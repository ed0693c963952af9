package com.zenreno.smart.widget

/**
 * Declares no members, so it can only serve as a marker type.
 */
interface Callback
