/*
 * Declares an abstract class with no fields or methods of its own.
 */
package com.zenreno.smart.utils.captcha;

public abstract class CaptchaConfig {
}
