package com.zenreno.smart.container.web

interface StatusBarController {
   fun setStatusBarVisible(isVisible: Boolean)

   /** The web container sets its top bar's height; other hosts have none. */
   fun setTopBarHeight(height: Int) {}

}
