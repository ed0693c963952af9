/*
 * Enumerates three signup kinds: phone, email, and email only.
 */
package com.zenreno.smart.refactor.data.models

enum class SignupType {
    TYPE_PHONE,
    TYPE_EMAIL,
    TYPE_ONLY_EMAIL,
}
