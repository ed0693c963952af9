/*
 * Callback pair that receives a TokenRet when a token request succeeds or fails.
 */
package com.zenreno.smart.refactor.ui.plugins.modules

import com.mobile.auth.gatewayauth.model.TokenRet

interface AliOnepassTokenListener {
    fun onTokenSuccess(tokenRet: TokenRet);
    fun onTokenFailure(tokenRet: TokenRet);
}
