package com.zenreno.smart.react.view

/**
 * A deferred call on two captured arguments. The full R8-merged class (chat, serializer and HTTP/2
 * branches, selected by [opcode]) waits in pending/ with those parts; the build keeps the branch
 * every other opcode falls to: call [arg1] with [arg2].
 */
class DispatchingFunction0(
    val opcode: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (arg1 as (Any?) -> Any?).invoke(arg2)
        return Unit
    }
}
