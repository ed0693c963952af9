/*
 * Login event carrying a failure code, with value equality: two instances are equal exactly when
 * their codes match, and the hash comes from the code alone.
 */
package com.zenreno.smart.refactor.data.repo;

public final class LoginFailure implements RNLoginEvent {
    public final int code;

    public LoginFailure(int code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFailure)) {
            return false;
        }
        return this.code == ((LoginFailure) obj).code;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.code);
    }

    @Override
    public final String toString() {
        return androidx.camera.camera2.internal.OooOO0O_2.OooO0oO(this.code, "LoginFail(code=", ")");
    }
}
