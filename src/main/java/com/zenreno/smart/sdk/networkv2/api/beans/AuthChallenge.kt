package com.zenreno.smart.sdk.networkv2.api.beans

import kotlinx.serialization.Serializable

/** A one-time sign-in challenge: the salt the password is encoded with, and the token that names it. */
@Serializable
data class AuthChallenge(val salt: String, val token: String)
