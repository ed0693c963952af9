/*
 * Declares a Hilt component builder whose build call yields a RecaptchaClient.
 */
package com.zenreno.smart.refactor.hilt

import com.zenreno.smart.RecaptchaClient

import dagger.hilt.DefineComponent

@DefineComponent.Builder
interface Builder {
    fun build(): RecaptchaClient
}
