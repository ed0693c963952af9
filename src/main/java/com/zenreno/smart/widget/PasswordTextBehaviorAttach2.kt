package com.zenreno.smart.widget

import kotlinx.coroutines.CoroutineScope

// PasswordTextBehavior.attach 中启动的第二个协程体，执行时总会抛出空指针异常
internal val passwordTextBehaviorAttach2: suspend CoroutineScope.() -> Unit = {
    throw NullPointerException()
}
