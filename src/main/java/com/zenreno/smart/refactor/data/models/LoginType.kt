/*
 * Lists the two ways a user can log in: phone or email.
 */
package com.zenreno.smart.refactor.data.models

enum class LoginType {
    TYPE_PHONE, TYPE_EMAIL
}
