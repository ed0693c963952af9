package com.zenreno.smart.utils

import android.content.Context
import com.zenreno.smart.utils.AppPreferences.getImportantStore

/** Flags of the device screen kept in the app's key-value stores (see AppPreferences). */
object PreferenceUtils {
    @JvmStatic
    fun getBoolean(context: Context, key: String): Boolean = AppPreferences.getImportantBoolean(context, key)

    /** The flag, or [default] while it was never set. */
    @JvmStatic
    fun getBoolean(context: Context, key: String, default: Boolean): Boolean =
        if (context.getImportantStore().mmkv.containsKey(key)) getBoolean(context, key) else default

    /** The user info stored for the user [rruid], null while none is stored. */
    @JvmStatic
    fun getUserInfo(context: Context, rruid: String) = AppPreferences.getUserInfo(context, rruid)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        AppPreferences.setImportantBoolean(context, key, value)

    @JvmStatic
    fun getFlag(context: Context, key: String): Boolean = AppPreferences.getMiscBoolean(context, key)

    @JvmStatic
    fun setFlag(context: Context, key: String, value: Boolean) = AppPreferences.setMiscBoolean(context, key, value)

    /** Promotions are closed while the signed-in user has not accepted them. */
    @JvmStatic
    fun isPromotionClosed(context: Context): Boolean = !AppPreferences.getPromotionStatus(context)

    @JvmStatic
    fun saveShareTime(shareTime: Long, context: Context, duid: String) =
        AppPreferences.saveShareTime(shareTime, context, duid)

    @JvmStatic
    fun getPreferences(context: Context) = context.getImportantStore()

    /** The mobile-data setting (the app's network switch), as its settings screen shows it. */
    @JvmStatic
    fun getCheckedState(context: Context): Boolean = AppPreferences.getNetworkSwitch2(context)

    /** An int kept in the important store (e.g. "dark-mode", "language"), or [default]. */
    @JvmStatic
    fun getInt(default: Int, key: String, context: Context): Int = AppPreferences.getImportantInt(context, default, key)

    /** The number kept for a product [model] (the feedback's "pv"), -1 where none is kept. */
    @JvmStatic
    fun getIndex(context: Context, model: String?): Int = if (model == null) -1 else getInt(-1, model, context)

    @JvmStatic
    fun get(default: Int, key: String, context: Context): Int = getInt(default, key, context)

    @JvmStatic
    fun putInt(value: Int, key: String, context: Context) = AppPreferences.setImportantInt(context, value, key)

    @JvmStatic
    fun put(value: Int, key: String, context: Context) = putInt(value, key, context)

    /** The help pages kept from the cloud (the misc store's "h5-list") of the region and of one of the types. */
    @JvmStatic
    fun getH5TimedInfos(context: Context, region: String?, types: IntArray): List<com.zenreno.smart.bean.H5TimedInfo> =
        with(AppPreferences) { context.getMiscStore() }.mmkv.run {
            if (!containsKey("h5-list")) emptyList()
            else com.alibaba.fastjson.JSON.parseArray(decodeString("h5-list", "[]"), com.zenreno.smart.bean.H5TimedInfo::class.java)
                .filter { it.region == region && it.type in types }
        }
}
