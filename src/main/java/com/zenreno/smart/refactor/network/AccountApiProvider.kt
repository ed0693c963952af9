package com.zenreno.smart.refactor.network

import android.content.Context
import apiclient.ApiClientFactory
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.networkv2.api.IServiceLocator
import com.zenreno.smart.sdk.networkv2.api.beans.AccountApiEndpoint

class AccountApiProvider
constructor(
    private val context: Context
) {

    private val regions = mutableMapOf<String, Region>()

    /** The account server found by the last lookup. */
    var domain: String = ""
        private set

    /** The account server of a region the user chose becomes [domain]. */
    fun setRegion(region: Region) {
        domain = ServerUrlProvider.getServerUrl("", region.domainCode)
    }

    /** Looks up the account server and region of an email; the server becomes [domain]. */
    suspend fun fetchRegion(email: String): Region {
        domain = getEmailEndpointFromServer(email) ?: error("no account server for $email")
        return regions.getValue(email)
    }

    // Caches the email's dialing and domain codes in regions before returning the URL. A
    // successful lookup always leaves an entry, and a repeat lookup for the same email overwrites
    // it.
    private suspend fun getEmailEndpointFromServer(email: String): String? {
        return ApiClientFactory.invoke(context, null)
            .create(IServiceLocator::class.java)
            .getUrlByEmail(email).also { accountApiEndpoint: AccountApiEndpoint ->
                regions[email] = Region(
                    accountApiEndpoint.dialingCode,
                    accountApiEndpoint.domainCode,
                )
            }
            .url
    }

}
