/*
 * No-op action for places needing a () -> Unit that does nothing.
 */
package com.zenreno.smart.react.mapv2.model.data

internal object RoomTagEmptyAction : () -> Unit {

    override fun invoke() {
    }
}
