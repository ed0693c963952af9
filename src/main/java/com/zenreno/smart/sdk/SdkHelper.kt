/*
 * Maps locales to the app's language codes, builds and caches a device identifier, and creates the
 * home view model for the current host.
 */
package com.zenreno.smart.sdk

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.zenreno.smart.ActivityDisplayUtil
import kotlinx.coroutines.runBlocking
import app.crypto3.EncryptedMmkvStorage as DataStorage
import java.security.MessageDigest
import java.util.Locale
import java.util.Objects
import java.util.UUID

object SdkHelper {
    val LATAM_COUNTRY_CODES =
        arrayOf<String>("AR", "BO", "CL", "CO", "CR", "CU", "DO", "EC", "GQ", "GT", "HN", "MX", "NI", "PA", "PE", "PH", "PR", "PY", "SV", "US", "UY", "VE")

    /**
     * Only Spanish is split by region: es-MX gives es-LA, while es-ES or a Spanish locale with no
     * country gives es. Every other language returns its language code unchanged.
     */
    @JvmStatic
    fun toAppLanguage(locale: Locale): String {
        if (!"es".equals(locale.language, ignoreCase = true)) {
            return locale.language
        }
        val country = locale.country
        if (LATAM_COUNTRY_CODES.contains(country)) {
            return "es-LA"
        }
        return "es"
    }

    /**
     * Maps the legacy codes iw and in, which java.util.Locale can report, to he and id; other
     * codes pass through.
     */
    fun normalizeLanguageCode(languageCode: String): String {
        if ("iw" == languageCode) {
            return "he"
        } else if ("in" == languageCode) {
            return "id"
        }
        return languageCode
    }

    /**
     * 获取用户设备的唯一标识
     */
    @JvmStatic
    fun getDeviceId(context: Context): String? {
        // The id is built once and cached in the IMPORTANT storage under device_id; later calls
        // return the stored string.
        val value = "device_id"
        val storage = DataStorage.getStorage(context, "IMPORTANT")
        val mmkv = storage.mmkv
        if (!mmkv.containsKey(value)) {
            var id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // An empty ANDROID_ID, or one fixed known value, is discarded and replaced by a random
            // UUID.
            if (TextUtils.isEmpty(id) || "9774d56d682e549c".equals(id, ignoreCase = true)) {
                id = null
            }
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString()
            }
            // The id is MD5-hashed and Base64-encoded into a 24-character string; if hashing
            // throws, the unhashed id is stored instead.
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(id.toByteArray())
                id = Base64.encodeToString(md.digest(), Base64.NO_WRAP)
            } catch (e: Exception) {
            }
            storage.putString(value, id)
            return id
        }
        return mmkv.decodeString(value, "")
    }

    @JvmStatic
    fun createHomeViewModel(): RRHomeViewModel {
        // The store is keyed by this fixed string, so calls on the same host reuse one instance;
        // initialize still runs on every call and blocks the calling thread until it finishes.
        val keyPrefix = "androidx.lifecycle.ViewModelProvider.DefaultKey:"
        // Throws if there is no current host.
        val currentHost = ActivityDisplayUtil.getCurrentHost()!!
        val factory = ViewModelProvider.AndroidViewModelFactory(
            Objects.requireNonNull(
                ActivityDisplayUtil.getCurrentHost()
            )
        )
        val viewModelStore = currentHost.viewModelStore
        val creationExtras = if (currentHost is HasDefaultViewModelProviderFactory) {
            currentHost.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
        val viewModel =
            ViewModelProvider.create(viewModelStore, factory, creationExtras)
                .get("${keyPrefix}RRHomeViewModel", RRHomeViewModel::class)
        runBlocking { viewModel.initialize() }
        return viewModel
    }
}
