/*
 * Abstract class with no members, so it cannot be instantiated directly.
 */
package com.google.android.gms.internal.measurement;

public abstract class o0OOO00 {
}
