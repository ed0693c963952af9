/*
 * Holds three shared Kotlin Lazy values, each built from a DefaultValueSupplier with its own
 * number; kotlin.lazy runs that supplier once, on first access, with synchronized initialization.
 */
package com.zenreno.smart.react.mapv2.util;

import com.zenreno.smart.react.mapv2.model.data.DefaultValueSupplier;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * java 懒加载
 */
public abstract class LazyDataHolder {

    public static final Lazy categoryPlugDataLazy = LazyKt.lazy(new DefaultValueSupplier(25));

    public static final Lazy mallProfileLazy = LazyKt.lazy(new DefaultValueSupplier(26));

    public static final Lazy profileArrayLazy = LazyKt.lazy(new DefaultValueSupplier(27));

}
