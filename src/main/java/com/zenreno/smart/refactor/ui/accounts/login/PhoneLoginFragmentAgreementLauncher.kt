package com.zenreno.smart.refactor.ui.accounts.login

/**
 * 何もしないコールバック。
 */
internal val PhoneLoginFragmentAgreementLauncher: () -> Unit = {
}
