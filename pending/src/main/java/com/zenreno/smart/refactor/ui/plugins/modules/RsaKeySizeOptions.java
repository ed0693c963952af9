/*
 * A value holder for an RSA key size, where equality and hashing depend only on keySize.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

public final class RsaKeySizeOptions {
    public final int keySize;

    public RsaKeySizeOptions(int i) {
        this.keySize = i;
    }

    @Override
    public final String toString() {
        // Builds the text from the prefix, the key size and a closing parenthesis.
        return textformat.ConfigLookupUtil.appendAndClose(new StringBuilder("GenerateRSAKeyPairOptions(keySize="), this.keySize, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RsaKeySizeOptions)) {
            return false;
        }
        RsaKeySizeOptions rsaKeySizeOptions = (RsaKeySizeOptions) obj;
        return this.keySize == rsaKeySizeOptions.keySize;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a key size of 2048 hashes to 2048.
        return Integer.hashCode(this.keySize);
    }
}
