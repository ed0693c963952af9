/*
 * Declares an empty generic interface with no members to implement.
 */
package com.zenreno.smart.sdk.track.inter

interface IDiskCache<T> {

}
