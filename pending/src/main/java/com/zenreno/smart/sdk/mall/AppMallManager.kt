/*
 * Keeps one mall configuration per signed-in user as JSON in private SharedPreferences; each
 * user's value sits under that user's uid followed by "@mallconfig". Callers obtain the shared
 * instance through getInstance.
 */
package com.zenreno.smart.sdk.mall

import android.content.Context
import android.content.SharedPreferences

import com.alibaba.fastjson.JSON
import com.zenreno.smart.sdk.bean.AppMallConfig

import app.AppGlobals

import account.UserManager

class AppMallManager {
    companion object {
        private var instance: AppMallManager? = null

        @JvmStatic
        fun getInstance(): AppMallManager {
            var manager = instance
            if (manager == null) {
                synchronized(AppMallManager::class.java) {
                    // The null check is repeated under the class lock, so a caller that waited for
                    // the lock reuses an instance another caller has already set.
                    manager = instance ?: AppMallManager()
                }
            }
            instance = manager
            return manager!!
        }
    }

    val sp: SharedPreferences by lazy { AppGlobals.context.getSharedPreferences("IMPORTANT", Context.MODE_PRIVATE) }

    // The mall config is stored per user, keyed by the user's uid
    fun getConfig(): AppMallConfig {
        // With no user, the uid is null and the key becomes "null@mallconfig". A missing key
        // parses "{}" into an AppMallConfig with default fields.
        val appMallConfig: AppMallConfig = JSON.parseObject(
            sp.getString(
                UserManager.getInstance().user?.uid + "@mallconfig", "{}"
            ), AppMallConfig::class.java
        )
        return appMallConfig
    }

    fun saveConfig(appMallConfig: AppMallConfig) {
        // apply() writes to disk asynchronously.
        sp.edit().putString(
            UserManager.getInstance().user?.uid + "@mallconfig", JSON.toJSONString(appMallConfig)
        ).apply()
    }


}
