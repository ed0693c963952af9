/*
 * A mutable string set that starts with two auth error codes. Its contains, remove and size
 * overrides only defer to HashSet, so it behaves as a plain HashSet.
 */
package com.zenreno.internal.common.network.retrofit

import java.util.HashSet

class LoginErrorSet: HashSet<String>() {

    init {
        add("auth.err.no.auth.info")
        add("auth.err.invalid.token")
    }

    override fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size
}
