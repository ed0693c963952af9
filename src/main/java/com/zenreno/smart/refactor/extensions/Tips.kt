package com.zenreno.smart.refactor.extensions

/**
 * A toast text: StringTips, or the Java StringResTips (so not sealed: Java classes may not
 * implement a Kotlin sealed interface).
 */
interface Tips
