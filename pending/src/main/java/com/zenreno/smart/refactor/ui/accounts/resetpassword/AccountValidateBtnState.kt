package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.ui.accounts.ValidateBtnState

/**
 * 读取 AccountFlowLog 的按钮状态属性。
 */
private val AccountValidateBtnState: (AccountFlowLog) -> ValidateBtnState = AccountFlowLog::validateBtnState
