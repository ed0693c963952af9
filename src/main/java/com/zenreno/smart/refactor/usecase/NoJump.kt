package com.zenreno.smart.refactor.usecase

import androidx.fragment.app.FragmentActivity

/**
 * Stands for no navigation; its handler does nothing. (Kotlin form of the first-commit NoJump.java,
 * kept in pending/, so Kotlin callers can use it as a value.)
 */
object NoJump : JumpInfo {
    override val jumpHandler: Function1<FragmentActivity, Unit> = { }

    override fun hashCode(): Int = 1025096071

    override fun toString(): String = "Nothing"
}
