/*
 * Opens one MMKV store per store id, preferring an encrypted instance whose crypt key is kept
 * encrypted under an AndroidKeyStore key in a data file, and otherwise settling on a plaintext
 * instance. Construction does all the work: initMmkv checks for a plaintext-mode marker,
 * classifies the existing key material, and either restores or creates the crypt key through
 * openWithRetry and openEncryptedMmkv, or hands off to fallbackToPlaintext, which wipes the store
 * and writes the marker so later starts skip encryption. The put and remove methods notify per-key
 * listeners after writes. The companion caches instances and migrates SharedPreferences entries
 * into a store.
 */
package app.crypto3

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import android.util.Log
import com.facebook.appevents.internal.MmkvOpenOptions
import com.zenreno.smart.sdk.storage.OnChangeListener
import com.zenreno.smart.sdk.storage.SecureKeyExistenceResult
import com.zenreno.smart.sdk.storage.SecureStorageInitStage
import com.zenreno.smart.sdk.track.AppEventErrorTypes
import com.zenreno.smart.sdk.track.TrackHelper
import com.tencent.mmkv.MMKV
import java.io.FileNotFoundException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.AEADBadTagException
import app.logging.Logger2
import okio.OooO00o_2
import com.zenreno.smart.SmartAppBase
import com.zenreno.smart.activity.GeneralUtils
import com.zenreno.smart.utils.LogUtils

/**
 * Encrypted MMKV storage whose crypt key is protected by an AndroidKeyStore key.
 *
 * The crypt key is a random 32-character string, persisted encrypted in a data file (not MMKV).
 * On each startup, the crypt key is decrypted from the data file and passed to MMKV.
 * If the key material cannot be created or restored, the store switches to a persistent
 * plaintext mode.
 */
class EncryptedMmkvStorage(context: Context, val storeId: String) {

    /**
     * Declared before mmkv because property initializers run in declaration order and initMmkv
     * reads this keystore wrapper; moving it below mmkv would leave it uninitialized while
     * initMmkv runs.
     */
    val keystore = SecureKeyStore(context)
    /**
     * Listeners are grouped by key; copy-on-write lists let notifyListeners iterate while another
     * thread adds or removes a listener.
     */
    val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<OnChangeListener>>()

    // MMKV must be initialized before any MMKV access
    val mmkv: MMKV = initMmkv(context)

    /**
     * The decision order is marker file, then key existence check, then encrypted open with
     * retries, then fallback; the only way out without an MMKV instance is an exception from the
     * plaintext open.
     */
    private fun initMmkv(context: Context): MMKV {
        // One-time MMKV initialization
        if (!initialized) {
            // Double-checked: the volatile flag skips the lock on later constructions, and the
            // second check inside the lock stops two threads from both running the one-time call.
            synchronized(initLock) {
                if (!initialized) {
                    MMKV.OooOOOo(context.applicationContext)
                    initialized = true
                }
            }
        }

        // Check if store is in permanent plaintext fallback mode (survives restarts)
        val inPlaintextMode = try {
            // A validation failure here lands in the outer catch and counts as not in plaintext
            // mode, so the store goes on to the encrypted path.
            SecureKeyStore.validateAlias(storeId)
            try {
                // Only the existence of the marker matters; its contents are not read here.
                keystore.getDataFile("SKS_PLAINTEXT_MODE$storeId").openRead().close()
                true
            } catch (e: FileNotFoundException) {
                false
            }
        } catch (e: Exception) {
            // Any other failure, including a read error other than FileNotFoundException, is
            // logged and treated as not in plaintext mode.
            Logger2.errorWithCause("RRSecureKeystore", "isInPlaintextMode check failed for alias=$storeId", e)
            false
        }
        if (inPlaintextMode) {
            Logger2.info("RREncryptedMMKVStorage", "Store is in persistent plaintext fallback mode, loading plaintext MMKV. storeId=$storeId")
            return openPlaintextMmkv(storeId)
        }

        // Classifies key material from two facts, data file present and keystore alias present;
        // for example a file with its alias gives FULLY_EXISTS, a file without one gives
        // FILE_EXISTS_KEYSTORE_MISSING, and any thrown exception becomes CHECK_FAILED.
        val keyCheckResult = runCatching {
            SecureKeyStore.validateAlias(storeId)
            val dataFileExists = try {
                keystore.getDataFile("SKS_DATA_FILE$storeId").openRead().close()
                true
            } catch (e: FileNotFoundException) {
                false
            }
            val androidKeyStore = KeyStore.getInstance("AndroidKeyStore")
            // The AndroidKeyStore must be loaded before containsAlias can be queried.
            androidKeyStore.load(null)
            val containsAlias = androidKeyStore.containsAlias(storeId)
            when {
                !dataFileExists && !containsAlias -> SecureKeyExistenceResult.NOT_EXIST
                dataFileExists && containsAlias -> SecureKeyExistenceResult.FULLY_EXISTS
                dataFileExists && !containsAlias -> SecureKeyExistenceResult.FILE_EXISTS_KEYSTORE_MISSING
                else -> {
                    // A keystore entry without a data file is treated as a fresh store
                    Logger2.warn("RRSecureKeystore", "Orphaned Keystore entry found without data file for alias=$storeId")
                    SecureKeyExistenceResult.NOT_EXIST
                }
            }
        }.onFailure {
            Logger2.errorWithCause("RRSecureKeystore", "checkSecureKeyExistence failed for alias=$storeId", it)
        }.getOrElse { SecureKeyExistenceResult.CHECK_FAILED }

        // An encrypted key with no keystore entry to decrypt it cannot be recovered, so this case
        // goes straight to plaintext without attempting an open.
        if (keyCheckResult == SecureKeyExistenceResult.FILE_EXISTS_KEYSTORE_MISSING) {
            return fallbackToPlaintext(
                types = AppEventErrorTypes.KEYSTORE_UNAVAILABLE,
                stage = SecureStorageInitStage.CHECK_KEY_MATERIAL,
                throwable = KeyStoreException("Encrypted key material exists without an AndroidKeyStore entry for alias=$storeId"),
                alias = storeId
            )
        }

        // CHECK_FAILED is passed through as well and takes the restore branch in
        // openEncryptedMmkv, since only NOT_EXIST creates a new key.
        val openResult = runCatching {
            openWithRetry(storeId, keyCheckResult)
        }
        // A null result, which openEncryptedMmkv returns when the decrypted key is not 32
        // characters, falls through here as a failure.
        openResult.getOrNull()?.let { return it }

        // A null result carries no exception, so an IllegalStateException is created to report the
        // cause.
        val throwable = openResult.exceptionOrNull() ?: IllegalStateException("Unknown secure storage init failure")
        // The error type and stage record whether the key was being created (NOT_EXIST) or
        // restored (FULLY_EXISTS or CHECK_FAILED).
        return if (keyCheckResult == SecureKeyExistenceResult.NOT_EXIST) {
            fallbackToPlaintext(AppEventErrorTypes.SYSTEM_CRYPTO_API_UNAVAILABLE, SecureStorageInitStage.CREATE_CRYPT_KEY, throwable, storeId)
        } else {
            fallbackToPlaintext(AppEventErrorTypes.SECURE_KEY_MATERIAL_UNAVAILABLE, SecureStorageInitStage.RESTORE_CRYPT_KEY, throwable, storeId)
        }
    }

    /**
     * Runs three cleanup steps, each in its own runCatching so a failure in one does not skip the
     * next, then reports which succeeded and opens the plaintext store. The marker file is named
     * from alias while the clear and key removal use storeId; initMmkv passes storeId for both.
     */
    internal fun fallbackToPlaintext(
        types: AppEventErrorTypes,
        stage: SecureStorageInitStage,
        throwable: Throwable,
        alias: String
    ): MMKV {
        val sessionId = TrackHelper.sessionId
        val summary = TrackHelper.summarizeError(throwable)
        Logger2.error(
            "RREncryptedMMKVStorage",
            "Encrypted MMKV unavailable; switching to persistent plaintext fallback. stage=${stage.value}, errorType=${types.value}, cause=$summary, storeId=$storeId"
        )

        // Clear existing MMKV data, remove the secure key material,
        // then mark the store as permanently in plaintext mode (survives restarts)
        Logger2.error("RREncryptedMMKVStorage", "CRITICAL SECURITY EVENT: clearing MMKV data and removing secure key material, then persisting plaintext mode. storeId=$storeId, stage=${stage.value}")

        val dataClearResult = runCatching {
            // The instance obtained with default options is cleared so plaintext mode starts from
            // an empty store.
            MMKV.OooOOo0(storeId, MmkvOpenOptions()).clearAll()
            Logger2.info("RREncryptedMMKVStorage", "Cleared existing MMKV data for storeId=$storeId before plaintext fallback")
        }.onFailure {
            Logger2.errorWithCause("RREncryptedMMKVStorage", "Failed to clear MMKV data before plaintext fallback, storeId=$storeId", it)
        }

        val keyRemoveResult = runCatching {
            keystore.removeSecureKey(storeId)
            Logger2.info("RREncryptedMMKVStorage", "Removed secure key material for storeId=$storeId")
        }.onFailure {
            Logger2.errorWithCause("RREncryptedMMKVStorage", "Failed to remove secure key material for storeId=$storeId", it)
        }

        // Writes the marker that initMmkv checks on later starts; on a write error failWrite is
        // called and the error rethrown, so the marker counts as persisted only after finishWrite
        // returns.
        val modePersistResult = runCatching {
            SecureKeyStore.validateAlias(alias)
            val marker = SecureKeyStore.PLAINTEXT_MODE_MARKER
            val file = keystore.getDataFile("SKS_PLAINTEXT_MODE$alias")
            val output = file.startWrite()
            try {
                output.write(marker)
                file.finishWrite(output)
            } catch (e: Exception) {
                file.failWrite(output)
                throw e
            }
            true
        }.onFailure {
            Logger2.errorWithCause("RREncryptedMMKVStorage", "Failed to persist plaintext fallback mode for storeId=$storeId", it)
        }

        // If this is false, the next start finds no marker and goes through the key check again.
        val plaintextModePersisted = modePersistResult.isSuccess

        val sesId = TrackHelper.sessionId
        // Each cleanup outcome is reported as a "true" or "false" string, so a partial cleanup is
        // visible in the event.
        TrackHelper.trackAppError(
            module = types.module.value,
            errorType = types.value,
            errorMessage = summary,
            props = mapOf(
                "component" to "RREncryptedMMKVStorage",
                "failureStage" to stage.value,
                "plaintextFallback" to "true",
                "plaintextModePersisted" to plaintextModePersisted.toString(),
                "secureKeyRemoved" to keyRemoveResult.isSuccess.toString(),
                "dataCleared" to dataClearResult.isSuccess.toString()
            )
        )
        // If this open throws, the exception propagates out of the constructor.
        return openPlaintextMmkv(storeId)
    }

    fun getString(key: String, defaultValue: String?): String? = mmkv.OooO0oO(key, defaultValue)

    /**
     * previousValue comes from the same call getString uses, with a null default; listeners fire
     * only for a successful write that changes the value, so writing the same string again, or
     * null over an absent key, notifies no one.
     */
    fun putString(key: String, value: String?): Boolean {
        val previousValue = mmkv.OooO0oO(key, null)
        val result = mmkv.OooOOO0(key, value)
        if (result && previousValue != value) {
            notifyListeners(key)
        }
        return result
    }

    /**
     * Argument order is value then key, unlike the other put methods; listeners fire only when the
     * write reports success and value differs from previousValue.
     */
    fun putInt(value: Int, key: String): Boolean {
        val previousValue = mmkv.OooO0o0(0, key)
        val result = mmkv.OooO(value, key)
        if (result && previousValue != value) {
            notifyListeners(key)
        }
        return result
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        val previousValue = mmkv.OooO0O0(key)
        val result = mmkv.OooOOOO(key, value)
        if (result && previousValue != value) {
            notifyListeners(key)
        }
        return result
    }

    /**
     * Unlike the put methods, remove notifies listeners every time, even when the key was absent.
     */
    fun remove(key: String) {
        mmkv.OooOOo(key)
        notifyListeners(key)
    }

    /**
     * computeIfPresent re-checks emptiness atomically and drops the key's list once it has no
     * listeners, so the map does not keep empty lists.
     */
    fun removeOnChangeListener(key: String, listener: OnChangeListener) {
        listeners[key]?.let { list ->
            list.remove(listener)
            listeners.computeIfPresent(key) { _, l ->
                if (l.isEmpty()) null else l
            }
        }
    }

    /**
     * Listeners run synchronously on the calling thread in list order; an exception from one
     * listener stops the rest and reaches the caller of the put or remove.
     */
    fun notifyListeners(key: String) {
        listeners[key]?.forEach { it.onKeyChanged(key) }
    }

    /**
     * Makes up to retryDelaysMs.size + 1 attempts: with delays 50 and 150 ms, a first failure
     * sleeps 50 ms, a second sleeps 150 ms, and a third finds no delay at index 2 and is rethrown,
     * about 200 ms of waiting in total. AEADBadTagException, KeyPermanentlyInvalidatedException
     * and IllegalArgumentException are rethrown at once, as errors a repeated attempt would meet
     * again.
     */
    internal fun openWithRetry(storeId: String, keyCheckResult: SecureKeyExistenceResult): MMKV? {
        var attempt = 0
        while (true) {
            try {
                return openEncryptedMmkv(storeId, keyCheckResult)
            } catch (throwable: Throwable) {
                val delayMs = retryDelaysMs.getOrNull(attempt)
                if (delayMs == null ||
                    throwable is AEADBadTagException ||
                    throwable is KeyPermanentlyInvalidatedException ||
                    throwable is IllegalArgumentException
                ) {
                    throw throwable
                }
                attempt++
                val sessionId = TrackHelper.sessionId
                val summary = TrackHelper.summarizeError(throwable)
                Logger2.warn(
                    "RREncryptedMMKVStorage",
                    "Secure storage init attempt $attempt failed, retrying in ${delayMs}ms: $summary"
                )
                try {
                    Thread.sleep(delayMs)
                } catch (interrupted: InterruptedException) {
                    // Restores the interrupt flag before rethrowing the original failure, so
                    // callers can still see the interruption.
                    Thread.currentThread().interrupt()
                    throw throwable
                }
            }
        }
    }

    /**
     * NOT_EXIST creates, encrypts and stores a fresh crypt key; every other result reads and
     * decrypts the stored one. A decrypted key that is not exactly 32 characters yields null
     * instead of an opened store.
     */
    internal fun openEncryptedMmkv(alias: String, keyCheckResult: SecureKeyExistenceResult): MMKV? {
        val cryptKey = if (keyCheckResult == SecureKeyExistenceResult.NOT_EXIST) {
            // 24 random bytes encode to a 32-character crypt key
            val keyBytes = ByteArray(24)
            // 24 is a multiple of 3, so Base64 needs no padding: 24 / 3 × 4 = 32 characters;
            // NO_WRAP keeps a line break out of the key.
            random.nextBytes(keyBytes)
            val newKey = Base64.encodeToString(keyBytes, Base64.NO_WRAP)
            SecureKeyStore.validateAlias(alias)
            // The key file is written only after encryption succeeds; if the write fails,
            // failWrite runs and the exception goes on to openWithRetry.
            val encrypted = SecureKeyStore.encrypt(alias, SecureKeyStore.getOrCreateKey(alias), newKey)
            val file = keystore.getDataFile("SKS_DATA_FILE$alias")
            val output = file.startWrite()
            try {
                output.write(encrypted)
                file.finishWrite(output)
            } catch (e: Exception) {
                file.failWrite(output)
                throw e
            }
            newKey
        } else {
            SecureKeyStore.validateAlias(alias)
            // use closes the stream even if reading fails.
            val encrypted = keystore.getDataFile("SKS_DATA_FILE$alias").openRead().use { it.readBytes() }
            val decryptedKey = SecureKeyStore.decrypt(alias, SecureKeyStore.getKey(alias), encrypted)
            // Checks the same 32-character length produced at creation, so a key of any other
            // length never reaches MMKV.
            if (decryptedKey.length != 32) {
                OooO00o_2.OooO0oo("Unexpected crypt key length ${decryptedKey.length}, expected 32")
                return null
            }
            decryptedKey
        }

        // Initialize MMKV with encryption key
        val cryptConfig = MmkvOpenOptions()
        cryptConfig.encrypted = true
        cryptConfig.cryptKey = cryptKey

        return MMKV.OooOOo0(storeId, cryptConfig)
    }

    companion object {
        /**
         * Volatile so a thread that reads true also sees the initialization finished before the
         * flag was set.
         */
        @Volatile
        var initialized = false
        val initLock = Any()

        /**
         * Keyed by store id. A lookup outside the lock serves existing stores; creation happens
         * inside a synchronized getOrPut, so two callers never construct the same id twice, and a
         * constructor that throws leaves no entry.
         */
        val cache = ConcurrentHashMap<String, EncryptedMmkvStorage>()

        /** One storage per store id, opened on first use. */
        @JvmStatic
        fun getStorage(context: Context, storeId: String): EncryptedMmkvStorage =
            cache[storeId] ?: synchronized(cache) { cache.getOrPut(storeId) { EncryptedMmkvStorage(context.applicationContext, storeId) } }

        /**
         * One shared SecureRandom generates every new crypt key.
         */
        val random = SecureRandom()

        /**
         * Sleep lengths before the second and third attempts; the array size sets the retry count.
         */
        val retryDelaysMs = longArrayOf(50, 150)

        /**
         * On failure the error is logged and tracked as PLAINTEXT_STORAGE_FALLBACK_FAILED, then
         * rethrown by getOrThrow, with no further fallback.
         */
        fun openPlaintextMmkv(storeId: String): MMKV {
            return runCatching {
                MMKV.OooOOo0(storeId, MmkvOpenOptions())
            }.onFailure { throwable ->
                Log.e("RREncryptedMMKVStorage", "Plaintext MMKV fallback failed", throwable)
                val sessionId = TrackHelper.sessionId
                TrackHelper.trackAppError(
                    module = AppEventErrorTypes.PLAINTEXT_STORAGE_FALLBACK_FAILED.module.value,
                    errorType = AppEventErrorTypes.PLAINTEXT_STORAGE_FALLBACK_FAILED.value,
                    errorMessage = TrackHelper.summarizeError(throwable),
                    props = mapOf(
                        "component" to "RREncryptedMMKVStorage",
                        "failureStage" to SecureStorageInitStage.INITIALIZE_PLAINTEXT_MMKV.value,
                        "plaintextFallback" to "false",
                        "storeId" to storeId
                    )
                )
            }.getOrThrow()
        }

        private const val TAG = "RREncryptedMMKVStorage"

        /**
         * Moves supported non-null entries of the named SharedPreferences file into the storage
         * whose store id is that same name, removing an entry from the preferences only after its
         * write succeeds. Strings, ints and booleans go through the storage's put methods; longs,
         * floats, doubles and string sets are written to the MMKV instance directly with the same
         * change check before notifying.
         */
        @JvmStatic
        fun migrateFromSharedPreferences(
            appBase: SmartAppBase,
            spName: String
        ) {
            val sp = appBase.getSharedPreferences(spName, Context.MODE_PRIVATE)
            val all = sp.all

            if (all.isNullOrEmpty()) {
                LogUtils.i(TAG, "No data to migrate for SP name=$spName")
                return
            }

            // Opening the storage may run key creation or plaintext fallback as a side effect.
            val storage = getStorage(appBase, spName)
            val mmkv = storage.mmkv
            val entries = sp.all ?: return

            var migrated = 0
            val editor = sp.edit()
            entries.forEach { (key, value) ->
                if (key != null && value != null) {
                    val ok = when (value) {
                        is String -> storage.putString(key, value)

                        is Int -> storage.putInt(value, key)

                        is Long -> {
                            // Listeners fire only when the write reports success and the new value
                            // differs from decodeLong's result.
                            val oldValue = mmkv.decodeLong(key)
                            val res = mmkv.OooOO0(value, key)
                            if (res && oldValue != value) {
                                storage.notifyListeners(key)
                            }
                            res
                        }

                        is Float -> {
                            val floatValue = value.toFloat()
                            val oldValue = mmkv.decodeFloat(key)
                            val res = mmkv.encode(key, floatValue)
                            if (res && oldValue != floatValue) {
                                storage.notifyListeners(key)
                            }
                            res
                        }

                        is Double -> {
                            val doubleValue = value.toDouble()
                            val oldValue = mmkv.decodeDouble(key)
                            val res = mmkv.encode(key, doubleValue)
                            if (res && oldValue != doubleValue) {
                                storage.notifyListeners(key)
                            }
                            res
                        }

                        is Boolean -> storage.putBoolean(key, value)

                        is Set<*> -> {
                            // Element types are erased at runtime, so this cast checks only that
                            // the value is a Set, not what it contains.
                            val stringSet = value.asSetOrNull<String>()
                            if (stringSet != null) {
                                val oldValue = mmkv.decodeStringSet(key, null)
                                val res = mmkv.encode(key, stringSet)
                                if (res && oldValue != stringSet) {
                                    storage.notifyListeners(key)
                                }
                                res
                            } else {
                                LogUtils.w(
                                    TAG, "Skip unsupported Set type for key=$key"
                                )
                                false
                            }
                        }

                        else -> {
                            GeneralUtils.logMessageWithThree(
                                "Skip unsupported type ", value::class.java.name, " for key=", key, TAG
                            )
                            false
                        }
                    }

                    // A failed or skipped entry is neither counted nor removed, so running the
                    // migration again retries it.
                    if (ok) {
                        migrated++
                        editor.remove(key)
                    }
                }
            }

            // Only entries that migrated are removed; skipped or failed entries stay in the
            // preferences. apply() writes asynchronously.
            if (migrated > 0) {
                editor.apply()
            }

            // The total counts every entry, including skipped and null ones; for example five
            // entries with one unsupported type log "Migrated 4/5".
            Log.i(
                TAG, "Migrated $migrated/${entries.size} entries from SP to MMKV(storeId=${storage.storeId})"
            )
        }

        private inline fun <reified T : Any> Set<*>.asSetOrNull(): Set<T>? {
            @Suppress("UNCHECKED_CAST")
            return this as? Set<T>
        }
    }
}
