package com.zenreno.smart.refactor.network

import app.http.RetrofitFactory
import com.zenreno.smart.sdk.networkv2.api.IAccountApi
import com.zenreno.smart.sdk.networkv2.api.beans.AuthChallenge

/** Asks an account server for a one-time challenge: the salt a password is encoded with, and the token that names it. */
class AccountAuthService {
    suspend fun fetchChallenge(domain: String): AuthChallenge =
        RetrofitFactory().createRetrofit(domain, null).create(IAccountApi::class.java).getChallenge()
}
