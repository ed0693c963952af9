/*
 * Empty class with only a public no-argument constructor and no fields.
 */
package com.solmevio.maps;

public final class R$color {
    public R$color() {
    }
}
