/*
 * Supplies the login state and uid that registerPush checks before sending anything.
 */
package com.zenreno.smart.msg

interface PushRegisterUserProvider {
    fun isLoggedIn(): Boolean
    fun currentUid(): String?
}
