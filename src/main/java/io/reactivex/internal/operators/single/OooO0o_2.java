package io.reactivex.internal.operators.single;

/**
 * Holder whose members depend on {@code kind}. Kind 5 is the APK zip file
 * ({@link #o0OoOo0_3}) with the library's entry in it ({@link #ooOO}).
 */
public final class OooO0o_2 {

    public final int kind;

    public Object o0OoOo0_3;

    public Object ooOO;

    public OooO0o_2(int kind) {
        this.kind = kind;
    }
}
