package preference

import android.content.Context
import app.crypto3.EncryptedMmkvStorage
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A Context property kept in the app's key-value store [storeId] under [key]; reads give
 * [defaultValue] until a value is written. Boolean, Int and String values are supported.
 */
class PreferenceDelegate<T>(
    private val defaultValue: T,
    private val key: String,
    private val storeId: String,
) : ReadWriteProperty<Context, T> {

    override fun getValue(thisRef: Context, property: KProperty<*>): T {
        val mmkv = EncryptedMmkvStorage.getStorage(thisRef, storeId).mmkv
        if (!mmkv.containsKey(key)) return defaultValue
        return when (defaultValue) {
            is Boolean -> mmkv.OooO0O0(key) as T
            is Int -> mmkv.OooO0o0(defaultValue, key) as T
            is String -> mmkv.decodeString(key, defaultValue) as T
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
    }

    override fun setValue(thisRef: Context, property: KProperty<*>, value: T) {
        val storage = EncryptedMmkvStorage.getStorage(thisRef, storeId)
        when (value) {
            is Boolean -> storage.putBoolean(key, value)
            is Int -> storage.putInt(value, key)
            is String -> storage.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
    }
}
