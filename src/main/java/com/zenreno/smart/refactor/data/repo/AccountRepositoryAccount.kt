package com.zenreno.smart.refactor.data.repo

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import entrypoint.EntryPointAccessor
import com.zenreno.smart.refactor.data.di.SingletonEntryPoint
import com.zenreno.smart.refactor.data.models.Account
import com.zenreno.smart.refactor.data.models.Region
import com.zenreno.smart.sdk.networkv2.api.beans.LoginResponse
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiErrorType
import com.zenreno.smart.sdk.networkv2.api.retrofit.ApiException
import java.util.Locale
import app.http.RetrofitFactory
import com.zenreno.smart.sdk.ServerUrlProvider
import com.zenreno.smart.sdk.networkv2.api.IAccountApi

// The account store and sign-in steps of the native account pages, on the repository the components build.

@Suppress("UNCHECKED_CAST")
internal val AccountRepository.localSource: AccountLocalSource
    get() = AccountLocalSource(store as DataStore<Preferences>, accountKey)

/** The region of the device's country (its SIM's, else its locale's), with the country list's dialing code and name. */
fun AccountRepository.getDefaultRegion(): Region {
    val sim = (context.getSystemService(android.content.Context.TELEPHONY_SERVICE) as? android.telephony.TelephonyManager)?.simCountryIso.orEmpty()
    val abbr = sim.ifEmpty { Locale.getDefault().country }.uppercase(Locale.ROOT)
    return Region(regionRepository.getCodeByAbbr(abbr), abbr, regionRepository.getNameByAbbr(abbr))
}

/** The account last signed in on this device, or an empty one in the default region. */
suspend fun AccountRepository.getAccount(): Account = localSource.getSavedAccount() ?: Account("", getDefaultRegion())

suspend fun AccountRepository.getCurrentAccount(): Account = getAccount()

suspend fun AccountRepository.saveAccount(region: Region, userName: String) = localSource.saveAccount(region, userName)

/** A region the account server named, with its name from the country list. */
internal fun AccountRepository.resolveRegion(region: Region) = region.copy(regionName = regionRepository.getNameByAbbr(region.domainCode))

/**
 * Keeps the signed-in user as the login page does (the user, the SDK's IoT user, the after-login tasks) and remembers
 * the account name with its region for the next sign-in. A failed step fails the sign-in with its code.
 */
internal suspend fun AccountRepository.finishLogin(account: String?, response: LoginResponse, domain: String): LoginResponse {
    val result = EntryPointAccessor.fromApplication(context.applicationContext, SingletonEntryPoint::class.java).getRepository().login(response, domain.trimEnd('/'))
    if (result is RNLoginEvent.LoginFailure) throw ApiException(ApiErrorType.API, result.code, "login failed")
    if (account != null) saveAccount(Region(response.dialingCode, response.domainCode), account)
    return response
}

/** Signs in through a third-party account on the server of the device's region. */
suspend fun AccountRepository.loginByThirdParty(platform: String, token: String, version: Int) = runCatching {
    val domain = ServerUrlProvider.getServerUrl("", getDefaultRegion().domainCode)
    val api = RetrofitFactory().createRetrofit(domain, null).create(IAccountApi::class.java)
    finishLogin(null, api.loginByThirdParty(platform, token, version), domain)
}
