/*
 * A property delegate that stores a value of type T as a string under one key in a
 * SharedPreferences file. On construction it picks a converter from the runtime type of
 * defaultValue (String, Long, Int, Boolean or Float), and a converter passed in replaces that
 * choice. Writes serialize the value, then either commit or apply it. Reads deserialize the stored
 * string or, when the key is absent, the serialized default. For any other type with no converter
 * given, the first get or set throws.
 */
package com.zenreno.smart.utils

import android.annotation.SuppressLint
import android.content.Context
import appstate.ActivityStateHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @Desc : SharedPreferences代理
 */
class SPDelegate<T>(
    private val key: String,
    private val defaultValue: T,
    private val fileName: String = "MISC",
    private val commit: Boolean = false,
    /** Overrides the converter picked from the type of defaultValue when given. */
    converter: TypeConverter<T>? = null,
) : ReadWriteProperty<Any?, T> {

    lateinit var mTypeConverter: TypeConverter<T>

    init {
        // A null defaultValue, or one of any other type, matches no branch and leaves
        // mTypeConverter uninitialized.
        when (defaultValue) {
            is String -> {
                mTypeConverter = StringConverter<T>()
            }
            is Long -> {
                mTypeConverter = LongConverter<T>()
            }
            is Int -> {
                mTypeConverter = IntConverter<T>()
            }
            is Boolean -> {
                mTypeConverter = BooleanConverter<T>()
            }
            is Float -> {
                mTypeConverter = FloatConverter<T>()
            }
        }
        // A converter passed in wins even over the one chosen for a primitive default.
        if (converter != null) {
            mTypeConverter = converter
        }
    }

    /**
     * Opened on the first get or set, so the application context only has to exist by then.
     */
    private val prefs by lazy {
        ActivityStateHelper.getAppContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /**
     * 给其他数据类型实现类似的converter即可
     * convert your type to string for sp to store
     * convert string to your type when get from spe
     */
    interface TypeConverter<T>{
        //serialize
        fun serialize(value: T): String
        //deserialize
        fun deserialize(s: String): T
    }

    class StringConverter<T> : TypeConverter<T> {
        override fun serialize(value: T) = value.toString()

        /**
         * Unchecked cast. It works only because T is String whenever this converter is chosen.
         */
        override fun deserialize(s: String) = s as T
    }

    class LongConverter<T> : TypeConverter<T> {
        override fun serialize(value: T) = value.toString()

        /**
         * For example, 42L is stored as "42" and parsed back. A non-numeric string throws
         * NumberFormatException.
         */
        override fun deserialize(s: String) = s.toLong() as T
    }

    class IntConverter<T> : TypeConverter<T> {
        override fun serialize(value: T) = value.toString()

        override fun deserialize(s: String) = s.toInt() as T
    }

    class BooleanConverter<T> : TypeConverter<T> {
        override fun serialize(value: T) = value.toString()

        /**
         * toBoolean returns true only for "true", ignoring case. Any other string reads as false.
         */
        override fun deserialize(s: String) = s.toBoolean() as T
    }

    class FloatConverter<T> : TypeConverter<T> {
        override fun serialize(value: T) = value.toString()

        override fun deserialize(s: String) = s.toFloat() as T
    }

    @SuppressLint("ApplySharedPref")
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if(!this::mTypeConverter.isInitialized){
            throw RuntimeException("非基本类型,需要设置type converter")
        }
        val putEditor = prefs.edit().putString(key, mTypeConverter.serialize(value))
        // commit writes to disk before returning. apply queues the write and returns at once.
        if (commit) {
            putEditor.commit()
        } else {
            putEditor.apply()
        }
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if(!this::mTypeConverter.isInitialized){
            throw RuntimeException("非基本类型,需要设置type converter")
        }
        // With the key absent, the default takes a round trip through the converter, for example 0
        // to "0" to 0.
        return mTypeConverter.deserialize(prefs.getString(key, mTypeConverter.serialize(defaultValue))!!)
    }

}
