package com.zenreno.smart.refactor.data.repo.user

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.zenreno.smart.sdk.DeviceManager

/**
 * Fetches a mall API token for [type] and writes it, together with its time key,
 * into the user data store.
 */
public suspend fun UserInfoRepository.refreshTokenForMallApiBody(type: String): Preferences {
    // A missing body or token becomes an empty string and is still stored.
    val token = DeviceManager.getMiscApi()
        .getMallAccessToken(type)
        .data
        ?.token
        .orEmpty()
    val keyToken = getMallTokenKey()
    val keyTime = getMallTokenTimeKey()
    // edit returns the preferences as they are after this change.
    return userStore.edit { preferences ->
        preferences.updateMallToken(keyToken, token, keyTime, this)
    }
}
