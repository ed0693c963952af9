/*
 * Subclasses ErrorCodes with a private constructor, so nothing outside this class can create an
 * ErrCode.
 */
package com.zenreno.sdk

import error.codes.ErrorCodes

class ErrCode private constructor(): ErrorCodes() {}
