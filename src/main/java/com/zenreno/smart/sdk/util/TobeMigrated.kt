/*
 * Defines a documented marker annotation that stays readable through reflection at runtime.
 */
package com.zenreno.smart.sdk.util

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class TobeMigrated
