/*
 * Function marker kept at runtime; it declares no parameters or members.
 */
package com.zenreno.smart.sdk.api

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RetrofitCall()
