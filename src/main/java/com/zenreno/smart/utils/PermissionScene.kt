/*
 * Describes a permission request as an array of integer permissions plus a request code.
 */
package com.zenreno.smart.utils

interface PermissionScene {
    val permissions: Array<Int>
    val requestCode: Int
}
