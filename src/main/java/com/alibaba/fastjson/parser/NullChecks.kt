package com.alibaba.fastjson.parser

import java.util.Objects

/** The parameter checks of the app's methods that take three values none of which may be null. */
object NullChecks {
    /** Throws NullPointerException when any argument is null. */
    @JvmStatic
    fun requireNonNull(a: Any?, b: Any?, c: Any?) {
        Objects.requireNonNull(a)
        Objects.requireNonNull(b)
        Objects.requireNonNull(c)
    }
}
