@file:JvmName("SharedPrefUtil")

package com.zenreno.smart.utils

import app.network.UserSession
import android.content.Context
import android.util.Base64
import com.alibaba.fastjson.JSON
import com.zenreno.smart.bean.H5TimedInfo
import com.zenreno.smart.bean.Products
import com.zenreno.smart.sdk.bean.H5Info
import com.zenreno.smart.sdk.bean.Product
import com.zenreno.smart.sdk.bean.UserInfo
import com.zenreno.smart.sdk.track.TrackHelper
import java.util.function.Consumer
import java.io.File
import java.security.SecureRandom
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.container.AppContainer

var Context.networkSwitch by SPDelegate(
    "rr_network_switch",
    false,
    "IMPORTANT",
    true,
    null
)

fun getProductListPath(context: Context): String {
    return context.filesDir.absolutePath + File.separator + "rr_cache" + File.separator + "plist"
}

fun Context.getSearchToOftenTime(): Long {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    return pref.getLong("searchToOftenTime", 0)
}

@JvmOverloads
fun Context.getImportantInt(key: String, defValue: Int = 0): Int {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getInt(key, defValue)
}

fun Context.setImportantInt(key: String, value: Int) {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putInt(key, value).apply()
}

fun Context.getImportantLong(key: String): Long {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getLong(key, 0)
}

fun Context.setImportantLong(key: String, value: Long) {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putLong(key, value).apply()
}

fun Context.saveTyTime(did: Long, time: Long) {
    if (did == 0L) return
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putLong("$did@ty", time).apply()
}

fun Context.getTyTime(did: Long): Long {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getLong("$did@ty", 0)
}

fun Context.saveRrTime(did: Long, time: Long) {
    if (did == 0L) return
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putLong("$did@rr", time).apply()
}

fun Context.getRrTime(did: Long): Long {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getLong("$did@rr", 0)
}

fun Context.setImportantBoolean(key: String, value: Boolean) {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putBoolean(key, value).apply()
}

fun Context.getImportantBoolean(key: String, defValue: Boolean): Boolean {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getBoolean(key, defValue)
}

fun Context.setImportantString(key: String, value: String?) {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putString(key, value).apply()
}

fun Context.getImportantString(key: String): String? {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getString(key, null)
}

fun Context.getImportantString(key: String, defValue: String?): String? {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return pref.getString(key, defValue)
}

fun Context.setCrashlyticsEnabled(enabled: Boolean) {
    setImportantBoolean("crashlitycs", enabled)
    TrackHelper.enabled.set(enabled)
}

fun Context.isPromotionStatus(): Boolean {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    val user =
        (AppContainer.getInstance().session as UserSession).user ?: return false
    return pref.getBoolean("${user.uid}@key_promotionstatus", false)
}

fun Context.setPromotionStatus(status: Boolean) {
    val user =
        (AppContainer.getInstance().session as UserSession).user ?: return
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putBoolean("${user.uid}@key_promotionstatus", status).apply()
}

fun Context.setMiscString(key: String, value: String?) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().putString(key, value).apply()
}

fun Context.setMiscStringSet(key: String, value: Set<String>?) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().putStringSet(key, value).apply()
}

fun Context.getMiscString(key: String, defValue: String?): String? {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    return pref.getString(key, defValue)
}

fun Context.setMiscInt(key: String, value: Int) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().putInt(key, value).apply()
}

fun Context.getMiscInt(key: String): Int {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    return pref.getInt(key, 0)
}

fun Context.setMiscBoolean(key: String, value: Boolean) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().putBoolean(key, value).apply()
}

fun Context.getMiscBoolean(key: String, defValue: Boolean): Boolean {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    return pref.getBoolean(key, defValue)
}

fun Context.getUuid(): String {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    return if (!pref.contains("uuid")) {
        // 6 random bytes give an 8 character Base64 id
        val random = SecureRandom()
        val bytes = ByteArray(6)
        random.nextBytes(bytes)
        val result = Base64.encodeToString(bytes, Base64.NO_WRAP)
        pref.edit().putString("uuid", result).apply()
        result
    } else {
        pref.getString("uuid", "12345678")!!.substring(0, 8)
    }
}

fun Context.isNotificationRead(notificationId: Long): Boolean {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    val user =
        (AppContainer.getInstance().session as UserSession).user ?: return false
    return pref.getBoolean("${user.uid}@notificationRead$notificationId", false)
}

fun Context.setNotificationRead(notificationId: Long, isRead: Boolean) {
    val user =
        (AppContainer.getInstance().session as UserSession).user ?: return
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().putBoolean("${user.uid}@notificationRead$notificationId", isRead).apply()
}

fun Context.removeMiscKey(key: String) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().remove(key).apply()
}

fun Context.clearMiscPrefs() {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().clear().commit()
}

fun Context.saveProductList(list: List<Product>?) {
    val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
    pref.edit().remove("plist").apply()
    GlobalScope.launch(Dispatchers.IO) {
        val plist = Products(System.currentTimeMillis(), list)
        val file = File(getProductListPath(this@saveProductList))
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
        }
        file.writeText(JSON.toJSONString(plist))
    }
}

fun Context.loadProductList(callback: Consumer<Products?>) {
    GlobalScope.launch(Dispatchers.IO) {
        val pref = getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
        // A list still kept in the preferences is moved to the cache file
        val text: String = if (!pref.contains("plist")) {
            val file = File(getProductListPath(this@loadProductList))
            if (file.exists() && file.length() > 0) file.readText() else ""
        } else {
            val v = pref.getString("plist", "")!!
            pref.edit().remove("plist").apply()
            File(getProductListPath(this@loadProductList)).parentFile?.mkdirs()
            File(getProductListPath(this@loadProductList)).writeText(v)
            v
        }
        var ret: Products? = null
        try {
            ret = JSON.parseObject(text, Products::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            pref.edit().remove("plist").apply()
            try {
                File(getProductListPath(this@loadProductList)).delete()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        } finally {
            withContext(Dispatchers.Main) {
                callback.accept(ret)
            }
        }
    }
}

fun Context.clearProductList() {
    GlobalScope.launch(Dispatchers.IO) {
        File(getProductListPath(this@clearProductList)).delete()
    }
}

fun Context.saveHomeTime(userId: String?, time: Long) {
    if (userId == null) return
    getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE).edit()
        .putLong("$userId@home", time).apply()
}

fun Context.getHomeTime(uid: String): Long {
    return getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE)
        .getLong("$uid@home", 0)
}

fun Context.saveDevList(list: List<String>?) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    val user =
        (AppContainer.getInstance().session as UserSession).user ?: return
    pref.edit().putString("${user.uid}@DevList", JSON.toJSON(list)?.toString()).apply()
}

fun Context.getUserInfo(uid: String): UserInfo? {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    return if (pref.contains("$uid@UserInfo")) {
        pref.getString("$uid@UserInfo", null)?.let {
            JSON.parseObject(it, UserInfo::class.java)
        }
    } else null
}

fun Context.saveUserInfo(uid: String, userInfo: UserInfo?) {
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    pref.edit().putString("$uid@UserInfo", JSON.toJSONString(userInfo)).apply()
}

fun Context.getH5InfoList(region: String, types: IntArray): List<H5TimedInfo> {
    val ret = ArrayList<H5TimedInfo>(types.size)
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    if (pref.contains("h5-list")) {
        val json = pref.getString("h5-list", "[]")
        val list = JSON.parseArray(json, H5TimedInfo::class.java)
        for (h5Info in list) {
            for (type in types) {
                if (h5Info.type == type && h5Info.region == region) {
                    ret.add(h5Info)
                }
            }
        }
    }
    return ret
}

fun Context.saveH5Info(region: String, data: H5Info) {
    val info = H5TimedInfo(System.currentTimeMillis(), region, data)
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    var add = false
    var list: MutableList<H5TimedInfo>?
    if (pref.contains("h5-list")) {
        list = JSON.parseArray(pref.getString("h5-list", "[]"), H5TimedInfo::class.java)
        val it = list.listIterator()
        while (it.hasNext()) {
            val info2 = it.next()
            if (info2.type == data.type && info2.region == region) {
                add = true
                it.set(info)
                break
            }
        }
        if (!add) {
            list.add(info)
        }
    } else {
        list = ArrayList()
        list.add(info)
    }
    pref.edit().putString("h5-list", JSON.toJSONString(list)).apply()
}

fun Context.saveH5Infos(region: String?, infos: Collection<H5Info>?) {
    val list: MutableList<H5Info> = LinkedList(infos.orEmpty())
    val ts = System.currentTimeMillis()
    val pref = getSharedPreferences("MISC", Context.MODE_PRIVATE)
    val h5List: MutableList<H5TimedInfo>
    if (pref.contains("h5-list")) {
        h5List = JSON.parseArray(pref.getString("h5-list", "[]"), H5TimedInfo::class.java)
        val it = h5List.listIterator()
        while (it.hasNext()) {
            val timed = it.next()
            val it2 = list.iterator()
            while (it2.hasNext()) {
                val info = it2.next()
                if (timed.type == info.type && timed.region == region) {
                    it.set(H5TimedInfo(ts, region, info))
                    it2.remove()
                    break
                }
            }
        }
    } else {
        h5List = ArrayList()
    }
    if (list.size > 0) {
        for (info in list) {
            h5List.add(H5TimedInfo(ts, region, info))
        }
    }
    pref.edit().putString("h5-list", JSON.toJSONString(h5List)).apply()
}
