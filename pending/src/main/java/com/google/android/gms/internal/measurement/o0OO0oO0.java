/*
 * Walks indexes from 0 up to a length read once at construction, fetching each byte through
 * zzb(int).
 */
package com.google.android.gms.internal.measurement;

/**
 * Iterator over the bytes of a zzhx.
 */
public final class o0OO0oO0 implements zzid {
    public final zzhx ooOO;
    public int Ooooooo;
    public final int o0OoOo0;
    
    public o0OO0oO0(final zzhx bytes) {
        this.ooOO = bytes;
        this.Ooooooo = 0;
        // The length is a final snapshot, so later size changes in the source are not seen.
        this.o0OoOo0 = bytes.zzb();
    }
    
    @Override
    public final boolean hasNext() {
        return this.Ooooooo < this.o0OoOo0;
    }
    
    @Override
    public final Object next() {
        final int index = this.Ooooooo;
        byte value = 0;
        if (index < this.o0OoOo0) {
            this.Ooooooo = index + 1;
            value = this.ooOO.zzb(index);
        }
        else {
            // Past the end, the index does not advance; if this call returns, next() yields a
            // boxed 0.
            org.webrtc.OooO0OO_2.OooO00o();
        }
        return value;
    }
    
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
