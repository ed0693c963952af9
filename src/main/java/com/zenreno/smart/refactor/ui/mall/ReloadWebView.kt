package com.zenreno.smart.refactor.ui.mall

/**
 * Asks the mall page to reload its web view, sent when the account's e-mail gets bound or unbound.
 */
object ReloadWebView : MallViewModel.Event
