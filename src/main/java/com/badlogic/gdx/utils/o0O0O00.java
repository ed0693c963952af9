/*
 * Mutable two-field holder whose toString prints OooO00o, an equals sign, then OooO0O0.
 */
package com.badlogic.gdx.utils;

public final class o0O0O00 {
    public Object OooO00o;
    public Object OooO0O0;

    @Override
    public final String toString () {
        return OooO00o + "=" + OooO0O0;
    }
}
