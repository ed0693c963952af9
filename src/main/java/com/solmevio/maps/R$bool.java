/*
 * Holds no fields; only a public no-argument constructor is declared.
 */
package com.solmevio.maps;

public final class R$bool {
    public R$bool() {
    }
}
