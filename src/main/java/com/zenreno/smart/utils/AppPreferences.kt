/*
 * Wraps two named key-value stores, "IMPORTANT" and "MISC", behind static helpers that build a
 * key, read or write one value and return. Per-user flags prefix their key with the signed-in uid
 * from the AppContainer session, so each user keeps separate values; with nobody signed in,
 * setters write nothing and readers give false. Device-share state is keyed by duid instead, and
 * the client id comes from a random value created once and kept in the IMPORTANT store.
 */
package com.zenreno.smart.utils

import android.content.Context
import android.content.ContextWrapper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.sdk.bean.UserInfo
import com.zenreno.smart.sdk.track.AppEventErrorTypes
import com.zenreno.smart.sdk.track.TrackHelper
import app.container.AppContainer
import java.io.File
import java.security.SecureRandom
import preference.PreferenceDelegate
import app.network.UserSession
import app.crypto3.EncryptedMmkvStorage as KeyValueStore

object AppPreferences {

    @JvmStatic
    fun getPlistDirectory(context: Context): String {
        // Builds <filesDir>/rr_cache/plist with the platform separator; the directory itself is
        // not created here.
        return context.filesDir.absolutePath + File.separator + "rr_cache" + File.separator + "plist"
    }

    /** The app's client id (the stored uuid), exported to plugins as "clientID". */
    @JvmStatic
    fun getClientId(context: ContextWrapper): String = getOrCreateUuid(context)

    @JvmStatic
    fun getOrCreateUuid(context: ContextWrapper): String {
        val prefs = context.getImportantStore()
        // The stored branch keeps at most 8 characters of "uuid"; if the read yields null, the
        // error is reported and the fixed "12345678" is returned without being stored.
        return if (prefs.mmkv.OooO00o("uuid")) {
            prefs.mmkv.OooO0oO("uuid", null)?.take(8) ?: run {
                TrackHelper.reportError(AppEventErrorTypes.IOT_CLIENT_ID_GET_FAILED, "Failed to get UUID from SharedPreferences")
                "12345678"
            }
        } else {
            // Six random bytes encode to exactly 8 Base64 characters (48 bits, 6 per character),
            // so take(8) returns the whole stored value; NO_WRAP keeps a line break out of it.
            val newUuid = SecureRandom().let { random ->
                val bytes = ByteArray(6)
                random.nextBytes(bytes)
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
            prefs.putString("uuid", newUuid)
            newUuid.take(8)
        }
    }

    @JvmStatic
    fun setNotificationRead(context: FragmentActivity, deviceId: Long, isRead: Boolean) {
        // Example key: uid 42 and deviceId 7 give "42@notificationRead7"; the cast throws if the
        // session is not a UserSession.
        val user = (AppContainer.getInstance().session as UserSession).getUser() ?: return
        context.getImportantStore().putBoolean("${user.uid}@notificationRead$deviceId", isRead)
    }

    /** Whether the signed-in user has read the notification or activity of that id (setNotificationRead). */
    @JvmStatic
    fun isNotificationRead(context: Context, id: Long): Boolean {
        val user = (AppContainer.getInstance().session as UserSession).getUser() ?: return false
        return context.getImportantStore().mmkv.OooO0O0("${user.uid}@notificationRead$id")
    }

    /**
     * Passes 0 in the slot where getImportantInt passes its caller's default.
     */
    @JvmStatic
    fun getMiscInt(context: Context, key: String) = context.getMiscStore().mmkv.OooO0o0(0, key)

    @JvmStatic
    fun getMiscBoolean(context: Context, key: String) = context.getMiscStore().mmkv.OooO0O0(key)

    /**
     * The value comes before the key here, as in setImportantInt, unlike the string and boolean
     * setters.
     */
    @JvmStatic
    fun setMiscInt(context: Context, value: Int, key: String) {
        context.getMiscStore().putInt(value, key)
    }

    @JvmStatic
    fun getMiscString(context: Context, key: String, default: String) = context.getMiscStore().mmkv.OooO0oO(key, default)

    @JvmStatic
    fun setMiscString(context: Context, key: String, value: String) {
        context.getMiscStore().putString(key, value)
    }

    @JvmStatic
    fun setMiscBoolean(context: Context, key: String, value: Boolean) {
        context.getMiscStore().putBoolean(key, value)
    }

    @JvmStatic
    fun setImportantBoolean(context: Context, key: String, value: Boolean) {
        context.getImportantStore().putBoolean(key, value)
    }

    @JvmStatic
    fun removeMiscKey(context: Context, key: String) {
        context.getMiscStore().remove(key)
    }

    @JvmStatic
    fun getImportantBoolean(context: Context, key: String) = context.getImportantStore().mmkv.OooO0O0(key)

    @JvmStatic
    fun getImportantString(context: SmartAppBase, key: String?) = context.getImportantStore().mmkv.OooO0oO(key, "")

    @JvmStatic
    fun setImportantInt(context: Context, value: Int, key: String?) {
        // A null key makes this return without writing anything.
        context.getImportantStore().putInt(value, key ?: return)
    }

    @JvmStatic
    fun getImportantInt(context: Context, default: Int, key: String) = context.getImportantStore().mmkv.OooO0o0(default, key)

    @JvmStatic
    fun getUserInfo(context: Context, key: String): UserInfo? {
        // Reads key + "@UserInfo" from the MISC store, e.g. "42@UserInfo" for key "42", and parses
        // it with fastjson; an absent or null entry gives null.
        val mmkv = context.getMiscStore().mmkv
        if (mmkv.OooO00o(key + "@UserInfo")) {
            val userInfoJson = mmkv.OooO0oO(key + "@UserInfo", null)
            if (userInfoJson != null) {
                return JSON.parseObject(userInfoJson, UserInfo::class.java)
            }
        }
        return null
    }

    /**
     * Both stores come from KeyValueStore.getStorage and differ only in the name passed:
     * "IMPORTANT" here, "MISC" below.
     */
    @JvmStatic
    fun Context.getImportantStore(): KeyValueStore = KeyValueStore.getStorage(this, "IMPORTANT")

    fun Context.getMiscStore(): KeyValueStore = KeyValueStore.getStorage(this, "MISC")

    /** The IMPORTANT store as the pairing module reads it (store.storage). */
    class StoreHandle(@JvmField val storage: KeyValueStore)

    @JvmStatic
    fun getStore(context: Context): StoreHandle = StoreHandle(context.getImportantStore())

    private const val NETWORK_SWITCH = "rr_network_switch"
    /**
     * Delegates to PreferenceDelegate with default false, key "rr_network_switch" and the
     * IMPORTANT store name.
     */
    var Context.networkSwitch: Boolean by PreferenceDelegate(false, NETWORK_SWITCH, "IMPORTANT")

    /** The network switch setting of [context], for callers outside a Context receiver. */
    @JvmStatic
    fun getNetworkSwitch2(context: Context): Boolean = context.networkSwitch

    @JvmStatic
    fun setSharePopped(uid: Long, context: Context, prettyNames: String) {
        val store = context.getImportantStore()
        val user = (AppContainer.getInstance().session as UserSession).getUser() ?: return
        // The key mixes the signed-in uid with the uid parameter: user 42, prettyNames "lamp", uid
        // 5 give "42@sharePopped@lamp@time5"; hasSharePopped must build the same string.
        store.putBoolean("${user.uid}@sharePopped@$prettyNames@time$uid", true)
    }

    @JvmStatic
    fun hasSharePopped(uid: Long, context: Context, prettyNames: String): Boolean {
        val store = context.getImportantStore()
        val user = (AppContainer.getInstance().session as UserSession).getUser() ?: return false
        val key = "${user.uid}@sharePopped@$prettyNames@time$uid"
        return store.mmkv.OooO0O0(key)
    }

    @JvmStatic
    fun setPromotionStatus(context: Context, on:Boolean) {
        val user = (AppContainer.getInstance().session as UserSession).getUser() ?: return
        // Stored per signed-in user; getPromotionStatus reads the same key.
        context.getImportantStore().putBoolean("${user.uid}@key_promotionstatus", on)
    }

    @JvmStatic
    fun getPromotionStatus(context: Context): Boolean {
        val store = context.getImportantStore()
        val user = (AppContainer.getInstance().session as UserSession).getUser() ?: return false
        return store.mmkv.OooO0O0("${user.uid}@key_promotionstatus")
    }

    /** Remembers the share time of a device shared with this user, so its share is handled once. */
    @JvmStatic
    fun saveShareTime(shareTime: Long, context: Context, duid: String) {
        // Kept as its decimal string in the MISC store, one entry per duid, so a later save
        // overwrites the earlier one.
        setMiscString(context, "$duid@shareTime", shareTime.toString())
    }

    /**
     * True only when the saved string matches shareTime exactly: saved 1000 checked with 1000
     * gives true, checked with 2000 gives false.
     */
    @JvmStatic
    fun isShareHandled(shareTime: Long, context: Context, duid: String): Boolean =
        getMiscString(context, "$duid@shareTime", "") == shareTime.toString()
}
