package com.zenreno.smart.refactor.extensions

import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse

/** A login the servers accept: it has a user id and a session token. */
fun LoginResponse.isValid(): Boolean = uid > 0 && token.isNotEmpty()
