/*
 * Captures three strings and defers an AES decryption or hash verification call on
 * SuperCryptoTurboModule as a Kotlin Function0. invoke selects the static method by kind and
 * returns its result.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class ModuleTripleThunk implements Function0 {
    public final int kind;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 is GCM byte decryption and kind 1 is plain AES decryption; every other kind
        // verifies a hash.
        switch (this.kind) {
            case 0:
                return SuperCryptoTurboModule.runAesGcmDecryptBytes(this.firstArg, this.secondArg, this.thirdArg);
            case 1:
                return SuperCryptoTurboModule.runAesDecrypt(this.firstArg, this.secondArg, this.thirdArg);
            default:
                return SuperCryptoTurboModule.runVerifyHash(this.firstArg, this.secondArg, this.thirdArg);
        }
    }

    public ModuleTripleThunk(String str, String str2, String str3, int i2) {
        this.kind = i2;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
    }
}
