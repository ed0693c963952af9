/*
 * Captures four strings and defers one of two AES encryption calls on SuperCryptoTurboModule as a
 * Kotlin Function0. Kind 0 runs runAesEncrypt, and any other kind runs runAesGcmEncryptBytes.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class ModuleQuadThunk implements Function0 {
    public final int kind;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final String fourthArg;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The four fields are passed positionally in the same order in both branches.
        switch (this.kind) {
            case 0:
                return SuperCryptoTurboModule.runAesEncrypt(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg);
            default:
                return SuperCryptoTurboModule.runAesGcmEncryptBytes(this.firstArg, this.secondArg, this.thirdArg, this.fourthArg);
        }
    }

    /**
     * The kind comes first here, before the strings, unlike the string-only and triple thunks.
     */
    public ModuleQuadThunk(int i2, String str, String str2, String str3, String str4) {
        this.kind = i2;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
        this.fourthArg = str4;
    }
}
