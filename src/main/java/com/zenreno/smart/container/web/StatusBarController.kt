package com.zenreno.smart.container.web

interface StatusBarController {
   fun setStatusBarVisible(isVisible: Boolean)

}
