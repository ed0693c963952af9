/*
 * Defers a single-string SuperCryptoTurboModule operation (hashing, hex or Base64 conversion) as a
 * Kotlin Function0. The kind chosen at construction picks the static method, and invoke returns
 * that method's result as is.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import kotlin.jvm.functions.Function0;

public final class ModuleStringThunk implements Function0 {
    public final int kind;
    public final String arg;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 through 5 map to sha256, hexEncode, base64Decode, sha512, hexDecode and
        // base64Encode; 6 or any other value runs sha1.
        switch (this.kind) {
            case 0:
                return SuperCryptoTurboModule.runSha256(this.arg);
            case 1:
                return SuperCryptoTurboModule.runHexEncode(this.arg);
            case 2:
                String str = this.arg;
                return SuperCryptoTurboModule.runBase64Decode(str);
            case 3:
                return SuperCryptoTurboModule.runSha512(this.arg);
            case 4:
                String str2 = this.arg;
                return SuperCryptoTurboModule.runHexDecode(str2);
            case 5:
                return SuperCryptoTurboModule.runBase64Encode(this.arg);
            default:
                return SuperCryptoTurboModule.runSha1(this.arg);
        }
    }

    /**
     * The argument order is string then kind, which is the reverse of ModuleQuadThunk.
     */
    public ModuleStringThunk(String str, int i2) {
        this.kind = i2;
        this.arg = str;
    }
}
