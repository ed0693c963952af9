@file:JvmName("SceneKt")

package com.zenreno.sdk.bean

/**
 * Compares two lists element by element, treating null as an empty list.
 */
inline fun <reified T> listEquals(l1: List<T>?, l2: List<T>?): Boolean {
    // A null list and an empty list compare equal; elements compare with their own equals.
    val x = l1.orEmpty().toTypedArray()
    val y = l2.orEmpty().toTypedArray()
    return x.contentEquals(y)
}
