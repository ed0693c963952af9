/*
 * Represents a third-party sign-in result as a closed set of Parcelable cases, where each case
 * fixes its platform name and supplies the uid the base class exposes.
 */
package com.zenreno.smart.refactor.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class ThirdPartyLoginPlatform(val name: String, open val uid: String) : Parcelable {

    data class GOOGLE(
        override val uid: String,
        val token: String,
        val email: String,
        val displayName: String,
        val avatarUrl: String,
    ) : ThirdPartyLoginPlatform("GOOGLE", uid)

    /**
     * Unlike GOOGLE, email is nullable here.
     */
    data class FACEBOOK(
        override val uid: String,
        val token: String,
        val email: String?,
        val displayName: String,
        val avatarUrl: String,
    ) : ThirdPartyLoginPlatform("FACEBOOK", uid)

    /**
     * WECHAT and CTID have no uid field of their own, so they pass an empty uid to the base.
     */
    data class WECHAT(
        val platformInfo: String,
    ) : ThirdPartyLoginPlatform("WECHAT", "")

    data class CTID(
        val bizSeq: String,
        val idCardAuthData: String,
    ) : ThirdPartyLoginPlatform("CTID", "")
}
