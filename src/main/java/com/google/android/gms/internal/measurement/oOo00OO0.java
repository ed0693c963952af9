/*
 * Abstract base class with no state; its only member is a public no-argument constructor.
 */
package com.google.android.gms.internal.measurement;

public abstract class oOo00OO0 {
    public oOo00OO0() {
    }
}
