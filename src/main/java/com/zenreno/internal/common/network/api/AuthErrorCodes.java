/*
 * Set of auth error code strings, filled by the constructor with two fixed codes.
 */
package com.zenreno.internal.common.network.api;

import java.util.HashSet;

class AuthErrorCodes extends HashSet<String> {
    final ApiBase outer;

    public AuthErrorCodes(ApiBase outerApiBase) {
        this.outer = outerApiBase;
        add("auth.err.no.auth.info");
        add("auth.err.invalid.token");
    }
}
