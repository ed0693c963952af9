/*
 * String constants naming captcha types and reCAPTCHA platform types, kept as top-level values.
 */
package com.zenreno.smart.sdk.bean

const val CAPTCHA_TYPE_RECAPTCHA = "RECAPTCHA"
const val CAPTCHA_TYPE_INTELLIGENT_CAPTCHA = "INTELLIGENT_CAPTCHA"
const val RECAPTCHA_PLATFORM_TYPE_ANDROID = "ANDROID"
const val RECAPTCHA_PLATFORM_TYPE_WEB = "WEB"
