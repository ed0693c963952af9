/*
 * Contract for reporting an event by type and name, with a detail map and a flag.
 */
package com.zenreno.internal.common.track

interface IotTrackInterface {
    fun reportEvent(errorType: String, name:String, errorMap: Map<*, *>, f:Boolean)
}
