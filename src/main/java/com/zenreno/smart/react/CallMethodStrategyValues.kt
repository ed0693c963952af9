package com.zenreno.smart.react

/** The strategy a plugin names by its constant's name; null or an unknown name is NONE. */
fun CallMethodStrategy.Companion.fromValue(value: String?): CallMethodStrategy =
    CallMethodStrategyParser.parse(value)
