/*
 * Declares an empty interface with no members or methods.
 */
package com.zenreno.smart.adapter.inter

interface OnItemChildClickListener
