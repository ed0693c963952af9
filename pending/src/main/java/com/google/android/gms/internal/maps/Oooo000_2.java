/*
 * ListIterator base whose add and set always throw UnsupportedOperationException, so callers
 * cannot change a list through it.
 */
package com.google.android.gms.internal.maps;

import java.util.ListIterator;

public abstract class Oooo000_2 extends OooOo_2 implements ListIterator {
    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
