/*
 * Lists three captcha kinds, with reCAPTCHA split into plain and web variants.
 */
package com.zenreno.smart.refactor.data.repo

enum class CaptchaType {
    INTELLIGENT_CAPTCHA,
    RECAPTCHA,
    RECAPTCHA_WEB,
}
