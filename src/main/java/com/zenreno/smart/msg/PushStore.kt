/*
 * Persists push registration state in one private preferences file, push_register, under three
 * keys. The channel is stored by enum name, and the snapshot as JSON text through
 * kotlinx.serialization. Every write uses apply, so the change is seen in memory at once and
 * reaches disk later.
 */
package com.zenreno.smart.msg

import android.content.Context
import com.zenreno.sdk.enums.PushChannelType
import kotlinx.serialization.json.Json

/**
 * Keeps the push token, its channel and the last registered snapshot in private preferences.
 */
class PushStore(context: Context) : PushRegisterStore {
    private val prefs = context.getSharedPreferences("push_register", Context.MODE_PRIVATE)

    override fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    /**
     * A stored name that matches no enum constant gives null rather than an exception, unlike
     * valueOf.
     */
    override fun getChannel(): PushChannelType? =
        prefs.getString(KEY_CHANNEL, null)?.let { name -> PushChannelType.values().firstOrNull { it.name == name } }

    override fun saveToken(token: String?, channel: PushChannelType?) {
        // Passing null to putString removes that key, so a null token or channel clears the stored
        // value.
        prefs.edit().putString(KEY_TOKEN, token).putString(KEY_CHANNEL, channel?.name).apply()
    }

    /**
     * Text that no longer decodes as a snapshot yields null instead of throwing.
     */
    override fun getSnapshot(): PushRegisterSnapshot? =
        prefs.getString(KEY_SNAPSHOT, null)?.let { runCatching { Json.decodeFromString(PushRegisterSnapshot.serializer(), it) }.getOrNull() }

    override fun saveSnapshot(snapshot: PushRegisterSnapshot?) {
        val text = snapshot?.let { Json.encodeToString(PushRegisterSnapshot.serializer(), it) }
        prefs.edit().putString(KEY_SNAPSHOT, text).apply()
    }

    override fun clear() {
        // Drops token, channel and snapshot together in one edit.
        prefs.edit().clear().apply()
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_CHANNEL = "channel"
        const val KEY_SNAPSHOT = "snapshot"
    }
}
