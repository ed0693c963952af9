/*
 * Empty class; its public no-argument constructor is its only member.
 */
package com.solmevio.maps;

public final class R$attr {
    public R$attr() {
    }
}
