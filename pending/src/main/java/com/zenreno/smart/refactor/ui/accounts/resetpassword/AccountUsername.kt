package com.zenreno.smart.refactor.ui.accounts.resetpassword

/**
 * 读取 AccountFlowLog 的用户名属性。
 */
private val AccountUsername: (AccountFlowLog) -> String = AccountFlowLog::username
