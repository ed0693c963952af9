/*
 * Holds an app version record decoded with kotlinx.serialization, with a default for every field,
 * and decides whether an update exists or must be forced. Both checks pass this record's version
 * strings to isBigger, which compares the first three dot-separated numeric parts.
 */
package com.zenreno.smart.refactor.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

import android.text.TextUtils
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class AppVersionV2(
    val version: String = "",
    val url: String = "",
    val description: String = "",
    val minimumVersion: String = "",
    val mainPictureInfoList: List<ProductPosterV2> = listOf(),
    val entryConfigs: List<EntryConfig> = listOf(),
    // 控制插件入口显示配置
    val pluginEntryConfigs: PluginEntryConfig = PluginEntryConfig(),

) {
    /**
     * 校验是否有新版本
     */
    fun isBiggerThan(newVersion: String?): Boolean {
        // True only when this record's version is greater than newVersion; for example, version
        // "2.0.0" against "1.9.9" gives true.
        return isBigger(this.version, newVersion!!)
    }

    /**
     * 校验是否需要强制更新
     */
    fun isForce(checkVersion: String?): Boolean {
        // An empty minimum version never forces an update. Otherwise the update is forced when
        // minimumVersion is greater than checkVersion.
        if (TextUtils.isEmpty(minimumVersion)) {
            return false
        }
        return isBigger(minimumVersion, checkVersion!!)
    }

    companion object {
        // Child serializers of the fields that take one, in field order.
        @JvmStatic
        fun firstLazyValue(): KSerializer<*> = ListSerializer(ProductPosterV2.serializer())
        @JvmStatic
        fun secondLazyValue(): KSerializer<*> = ListSerializer(EntryConfig.serializer())

        /**
         * 比较版本大小
         */
        fun isBigger(version1: String, version2: String): Boolean {
            // version2 is the baseline and version1 the candidate. A trailing dot yields an empty
            // last piece, which is dropped.
            val ssOldVersion = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val ssNewVersion = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            try {
                // Fewer than three parts, or a part that is not a number, throws and ends in
                // false. So "1.2" against "1.1.0" gives false. Parts past the third are ignored.
                val oldVersion0 = ssOldVersion[0].toInt()
                val newVersion0 = ssNewVersion[0].toInt()
                val oldVersion1 = ssOldVersion[1].toInt()
                val newVersion1 = ssNewVersion[1].toInt()
                val oldVersion2 = ssOldVersion[2].toInt()
                val newVersion2 = ssNewVersion[2].toInt()
                // Compares major, then minor, then patch as numbers, so "1.10.0" against "1.9.5"
                // is true because 10 > 9.
                return if (oldVersion0 < newVersion0) {
                    true
                } else if (oldVersion0 == newVersion0) {
                    if (oldVersion1 < newVersion1) {
                        true
                    } else if (oldVersion1 == newVersion1) {
                        oldVersion2 < newVersion2
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (_: Exception) {
                return false
            }
        }
    }
}
