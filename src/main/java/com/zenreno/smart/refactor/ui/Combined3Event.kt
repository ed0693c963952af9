/*
 * Marker event with three type parameters and no members of its own.
 */
package com.zenreno.smart.refactor.ui

interface Combined3Event<T1, T2, T3> : BaseEvent
