package com.zenreno.smart.sdk

import androidx.lifecycle.o0000O_2
import kotlin.jvm.internal.Ref

/**
 * Stores the received list in [firstRef] and passes both refs to [RRHomeViewModel.mergeRoomsWithDevices];
 * [index] 0 keeps the argument order, any other value swaps it.
 */
class RefListSetter(
    val firstRef: Ref.ObjectRef<Any?>,
    val secondRef: Ref.ObjectRef<Any?>,
    val owner: o0000O_2,
    private val index: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 must be a List, or the cast throws. The new list always goes into firstRef; only the
     * argument order passed to the merge changes.
     */
    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val newList = p1 as List<Any?>
        if (index == 0) {
            firstRef.element = newList
            RRHomeViewModel.mergeRoomsWithDevices(firstRef, secondRef, owner)
        } else {
            firstRef.element = newList
            RRHomeViewModel.mergeRoomsWithDevices(secondRef, firstRef, owner)
        }
    }
}
