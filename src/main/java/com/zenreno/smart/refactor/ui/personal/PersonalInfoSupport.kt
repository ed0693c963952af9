package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.refactor.data.repo.region.CountryConfig
import com.zenreno.smart.refactor.data.repo.region.CountryRepository
import com.zenreno.smart.refactor.data.repo.user.MallProfileRepository
import com.zenreno.smart.refactor.data.repo.user.UserInfoRepository
import com.zenreno.smart.sdk.bean.MallProfile
import com.zenreno.smart.sdk.bean.Region
import com.zenreno.smart.sdk.bean.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.util.Locale

// The names under which PersonalInfoViewModel (another version of the model) reads the built repositories.

/** The signed-in user's info as the cloud last gave it (null before it was fetched), in the older bean. */
fun UserInfoRepository.getUserInfo(): Flow<UserInfo?> = getUserInfoFlow().map { info ->
    info?.let {
        UserInfo().apply {
            nickname = it.nickName
            email = it.email
            mobile = it.mobile
            avatarurl = it.avatarUrl
            country = it.country
            countrycode = it.countryCode
            hasPassword = it.hasPassword
        }
    }
}

/** A country's name in the app's language, by its two-letter code ("US"). */
fun CountryRepository.getCountryName(abbr: String): String = Locale("", abbr).getDisplayCountry(Locale.getDefault())

/** The countries the app knows (as last loaded), read where no suspension is possible. */
fun CountryRepository.getCountries(): List<CountryConfig> = runBlocking { getConfigList() }

suspend fun CountryRepository.refreshRegions(): Result<Unit> = refresh()

/** A country's name in the app's language. */
val CountryConfig.name: String
    get() = Locale("", abbr).getDisplayCountry(Locale.getDefault())

val MallProfileRepository.profileFlow: Flow<MallProfile>
    get() = profileFlow()

val MallProfileRepository.regionsFlow: Flow<List<Region>?>
    get() = getRegionListFlow()

suspend fun MallProfileRepository.updateProfileSingle(key: String, value: String): Result<Unit> = updateSingle(key, value)

// The mall profile's fields, under the keys the profile updates name.
val MallProfile.region: String? get() = single["REGION"]
val MallProfile.gender: String? get() = single["GENDER"]
val MallProfile.birthday: String? get() = single["BIRTHDAY"]
/** A birthday can be set once. */
val MallProfile.isBirthdayEditable: Boolean get() = single["BIRTHDAY"].isNullOrEmpty()
val MallProfile.petType: String? get() = single["PET_TYPE"]
val MallProfile.houseArea: String? get() = single["HOUSE_AREA"]
val MallProfile.floorType: List<String> get() = array["FLOOR_TYPE"].orEmpty()

/**
 * The Kotlin library's flow operators under the R8 name the model reads them by (R8 put them in a class under
 * kotlin.reflect, a package no app file can be compiled into): [OooooOo] is filterNotNull, [o00oO0o]
 * distinctUntilChanged.
 */
object OooO0OO_2 {
    fun <T : Any> OooooOo(flow: Flow<T?>): Flow<T> = flow.filterNotNull()

    fun <T> o00oO0o(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}

/** The Kotlin library's string equality under the R8 name the model reads it by (R8 put it under kotlin.text). */
object o0OoOo0_2 {
    fun OooOoO0(a: String?, b: String?): Boolean = a == b
}

// The names under which PersonalCenterViewModel and PersonalCenterFragmentV2 (another version) read the built classes.

/** The running Application. */
val com.zenreno.smart.AppContext.application: android.app.Application
    get() = com.zenreno.smart.AppContext.getApplication()

/** The signed-in user's info as the cloud last gave it, in the older bean. */
fun UserInfoRepository.observeUserInfo(): Flow<UserInfo?> = getUserInfo()

/** Fetches the app config, whose entries update [AppRepository.entryState]. */
suspend fun com.zenreno.smart.refactor.data.repo.app.AppRepository.fetchEntryState(): Result<Unit> = refreshAppConfig()

/** The personal centre's first entry: the member centre. */
val com.zenreno.smart.refactor.data.repo.app.EntryState.entry get() = memberCenter

/** The personal centre's second entry: the service centre. */
val com.zenreno.smart.refactor.data.repo.app.EntryState.debugEntry get() = serviceCenter

val com.zenreno.smart.refactor.data.repo.app.EntryData.enabled: Boolean get() = enable

/** A network avatar's request, shown without a cross-fade. */
fun <T> com.bumptech.glide.RequestBuilder<T>.OooO(): com.bumptech.glide.RequestBuilder<T> = dontAnimate()
