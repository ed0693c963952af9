package com.zenreno.smart.refactor.ui.accounts.resetpassword

import com.zenreno.smart.refactor.data.models.Region

/**
 * 判断区域是否带有区号。
 */
private val RegionHasDialingCode: (Region) -> Boolean = { it.dialingCode.isNotEmpty() }
