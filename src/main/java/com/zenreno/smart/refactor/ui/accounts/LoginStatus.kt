package com.zenreno.smart.refactor.ui.accounts

/** Where a page's sign-in or code request stands: nothing done yet, nothing pending, or refused with the cloud's code. */
sealed interface LoginStatus : ValidateBtnState

object LoginStatusInitial : LoginStatus

object LoginStatusIdle : LoginStatus

data class LoginStatusError(val errorCode: Int) : LoginStatus

/** A code was sent. */
object LoginStatusCodeSent : LoginStatus
