/*
 * Public success check for ApiWrapperJson that is true only when code is 200, callable from Java
 * as ApiWrapperJsonKt.isSuccess.
 */
@file:JvmName("ApiWrapperJsonKt")

package com.zenreno.smart.sdk.networkv2.api.beans

fun ApiWrapperJson.isSuccess():Boolean{
    return code == 200
}
