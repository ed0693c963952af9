package com.zenreno.smart.utils

import app.container.AppContainer

object LoginUtils {
    /** Whether a user is signed in (the session holds one). */
    @JvmStatic
    fun isLoggedIn(): Boolean = AppContainer.getInstance().isLoggedIn()
}
