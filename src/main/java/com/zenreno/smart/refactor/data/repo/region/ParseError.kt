/*
 * Throwable whose message defaults to "no data" when none is given.
 */
package com.zenreno.smart.refactor.data.repo.region

class ParseError(val msg: String = "no data")
    : Throwable(msg)
