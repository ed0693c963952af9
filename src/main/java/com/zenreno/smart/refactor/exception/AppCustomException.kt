/*
 * Exception carrying an AppCustomErrorCode; as a data class, equality compares the code.
 */
package com.zenreno.smart.refactor.exception

data class AppCustomException(val code: AppCustomErrorCode): Exception()
