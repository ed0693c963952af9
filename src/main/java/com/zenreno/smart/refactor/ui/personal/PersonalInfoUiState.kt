package com.zenreno.smart.refactor.ui.personal

import com.zenreno.smart.sdk.bean.Region

/**
 * What the personal information screen shows: the signed-in user (from the sign-in answer and the cloud's user info)
 * and the mall profile (region, gender, birthday, pet, home size and floors), with the regions to pick from.
 * [showLoading] is the screen's [isLoading]; the user's email stands under [username].
 */
data class PersonalInfoUiState(
    val showLoading: Boolean,
    val rruid: String,
    val icon: String,
    val nickname: String?,
    val username: String,
    val phone: String,
    val hasPassword: Boolean,
    val country: Pair<Boolean, String>,
    val region: String?,
    val gender: Int?,
    val birthday: String?,
    val birthdayEditable: Boolean,
    val petType: PetType?,
    val houseArea: HouseArea?,
    val floorType: List<FloorType>,
    val loginFlag: Boolean,
    val regions: List<Region>,
    val province: String?,
    val hasBadge: Boolean = false,
) {
    val isLoading: Boolean
        get() = showLoading

    val email: String
        get() = username
}

/** The gender codes the screen shows: 1 male, 2 female, anything else not set. */
object Gender {
    const val Unspecified = 0
    const val Male = 1
    const val Female = 2
}

enum class PetType { None, CatDog, Other }

enum class HouseArea { Within60, Between60And80, Between80And120, Between120And150, Above150 }

enum class FloorType { Tile, Marble, Wooden, LowPileCarpet, HighPileCarpet, Plastic, Other }

/**
 * What the screen is asked to do by a tap on one of its rows (shown to the user as a message), or a message of the
 * screen's own.
 */
sealed interface Request : PersonalInfoViewModel.UiEvent {
    data class NickName(val nickname: String?) : Request
    data class Name(val username: String) : Request
    data class Gender(val gender: Int?) : Request
    data class Birthday(val birthday: String?) : Request
    data class Password(val hasPassword: Boolean) : Request
    data class AccountInformation(val rruid: String) : Request
    data object Website : Request
    data object News : Request
    data class CloseAccount(val rruid: String) : Request
    data object NoBadge : Request
    data object NoNetwork : Request
}
