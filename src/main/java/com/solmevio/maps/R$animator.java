/*
 * Declares no fields or constants, only a public no-argument constructor.
 */
package com.solmevio.maps;

public final class R$animator {
    public R$animator() {
    }
}
