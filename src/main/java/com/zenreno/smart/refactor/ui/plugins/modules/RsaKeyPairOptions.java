/*
 * Value object holding an RSA key size, with equality and hash code based only on keySize.
 * toString builds its text through OooOO0O_2.OooO0oO from the size plus a fixed prefix and closing
 * parenthesis.
 */
package com.zenreno.smart.refactor.ui.plugins.modules;

import androidx.camera.camera2.internal.OooOO0O_2;

public final class RsaKeyPairOptions {
   public final int keySize;

   public RsaKeyPairOptions(int keySize) {
      this.keySize = keySize;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RsaKeyPairOptions)) {
         return false;
      } else {
         RsaKeyPairOptions options = (RsaKeyPairOptions)other;
         return this.keySize == options.keySize;
      }
   }

   public int hashCode() {
      return Integer.hashCode(this.keySize);
   }

   public String toString() {
      return OooOO0O_2.OooO0oO(this.keySize, "GenerateRSAKeyPairOptions(keySize=", ")");
   }
}
