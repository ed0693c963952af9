package com.alibaba.fastjson.parser

import android.util.Log
import java.util.Objects

/**
 * Shared steps of the app's log lines, toString bodies, parameter checks and long arithmetic: the
 * log helpers take the message parts first and the tag last.
 */
object OooO00o_2 {
    /** Error line: [prefix] followed by [value]. */
    @JvmStatic
    fun OooOoO(prefix: String?, value: Any?, tag: String?) {
        Log.e(tag, "$prefix$value")
    }

    /** Info line: [prefix] followed by [value]. */
    @JvmStatic
    fun OooOooO(prefix: String?, value: Any?, tag: String?) {
        Log.i(tag, "$prefix$value")
    }

    /** Info line made of two labelled values. */
    @JvmStatic
    fun OooOoOO(prefix: String?, value: Any?, infix: String?, value2: Any?, tag: String?) {
        Log.i(tag, "$prefix$value$infix$value2")
    }

    /** first + a + second + count + end, e.g. "onSuccess [duid][3]". */
    @JvmStatic
    fun OooO(count: Int, first: String?, a: Any?, second: String?, end: String?): String =
        "$first$a$second$count$end"

    /** A builder holding first + a + second + b, for the caller to go on appending. */
    @JvmStatic
    fun OooOOO(first: String?, a: Any?, second: String?, b: Any?): StringBuilder =
        StringBuilder().append(first).append(a).append(second).append(b)

    /** Appends a, label, b and end to [sb]. */
    @JvmStatic
    fun OooOo0(sb: StringBuilder, a: Int, label: String?, b: Int, end: String?): StringBuilder =
        sb.append(a).append(label).append(b).append(end)

    /** a * b + c + d, a step of multi-word multiplication. */
    @JvmStatic
    fun OooO0oO(a: Long, b: Long, c: Long, d: Long): Long = a * b + c + d

    /** Throws NullPointerException when any argument is null. */
    @JvmStatic
    fun OooOOoo(a: Any?, b: Any?, c: Any?) {
        Objects.requireNonNull(a)
        Objects.requireNonNull(b)
        Objects.requireNonNull(c)
    }

    @JvmStatic
    @Throws(Exception::class)
    fun OooOOo(closeable: AutoCloseable) {
        closeable.close()
    }
}
