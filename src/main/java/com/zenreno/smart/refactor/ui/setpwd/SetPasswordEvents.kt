package com.zenreno.smart.refactor.ui.setpwd

import com.zenreno.smart.refactor.extensions.Tips

/** The password was set; the screen closes. */
object SetPasswordSuccessEvent : SetPasswordVideModel.Event

/** Setting the password failed; the screen shows [tips]. */
class SetPasswordTipEvent(val tips: Tips) : SetPasswordVideModel.Event
