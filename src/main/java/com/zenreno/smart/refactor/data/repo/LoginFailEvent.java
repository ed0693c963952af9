/*
 * Immutable login-failure event holding one int code, with equality, hash and text all derived
 * from that code alone, so two events with the same code are interchangeable.
 */
package com.zenreno.smart.refactor.data.repo;

public final class LoginFailEvent implements RNLoginEvent {

    public final int code;

    public LoginFailEvent(int code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return "LoginFail(code=" + this.code + ")";
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LoginFailEvent)) {
            return false;
        } else {
            LoginFailEvent other = (LoginFailEvent) o;
            return this.code == other.code;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so code 401 hashes to 401.
        return Integer.hashCode(this.code);
    }
}
