/*
 * Passes a class and an integer unchanged to the Tink superclass constructor.
 */
package app.crypto;

import com.google.crypto.tink.OooO0OO_2;

public final class PrimitiveWrapper extends OooO0OO_2 {
  public PrimitiveWrapper(Class clazz, int inputPrimitive) {
    super(clazz, inputPrimitive);
  }
}
