package com.zenreno.smart.refactor.usecase

import com.zenreno.smart.refactor.ui.BaseEvent

/** 验证码相关事件。 */
interface ValidateCodeEvent : BaseEvent {
}
