/*
 * Gives one configuration value per instance, and which value it gives depends on the integer
 * chosen at construction. Each call to zza() reads that value fresh from a static holder through
 * get(), so nothing is cached here and later changes in the holder show up on the next call. Some
 * results are narrowed to int before they are returned, so those callers receive an Integer rather
 * than the source's own type. The selector is never checked against a range: any value the switch
 * does not name falls through to the last source.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.internal.measurement.oO00OO0O;
import com.google.android.gms.internal.measurement.oO00Oo0;
import com.google.android.gms.internal.measurement.oOo000o0;
import com.google.android.gms.internal.measurement.ooo0o;
import com.google.android.gms.internal.measurement.zzmz;
import com.google.android.gms.internal.measurement.zznk;
import com.google.android.gms.internal.measurement.zzoc;
import com.google.android.gms.internal.measurement.zzpa;

public final class o0O0O00 implements zzfl {
    /**
     * Set once by the constructor and never changed, so each instance always reads the same
     * source.
     */
    public final int OooO00o;

    public o0O0O00(int selector) {
        this.OooO00o = selector;
    }

    // Returns the flag value chosen by the selector given at construction.
    @Override
    public final Object zza() {
        // Cases 0 to 28 each call exactly one accessor, and several cases share the same holder
        // through different accessors.
        switch (this.OooO00o) {
            case 0:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOoO();
            case 1:
                // The (int) cast narrows the accessor's wider numeric result, so a value outside
                // the int range would not come back intact.
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).OooO0o0();
            case 2:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).zzg();
            case 3:
                return ((zzpa) ooo0o.o0OoOo0.get()).zze();
            case 4:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).Oooo0o0();
            case 5:
                return ((zzpa) ooo0o.o0OoOo0.get()).zzc();
            case 6:
                return ((zzpa) ooo0o.o0OoOo0.get()).zzd();
            case 7:
                return ((zzpa) ooo0o.o0OoOo0.get()).zza();
            case 8:
                return (int) ((zzpa) ooo0o.o0OoOo0.get()).zzb();
            case 9:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).OooOO0();
            case 10:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).OooOO0o();
            case 11:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).zzd();
            case 12:
                return ((zznk) oO00Oo0.o0OoOo0.get()).zzb();
            case 13:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).zzc();
            case 14:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).OooO00o();
            case 15:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).zzw();
            case 16:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).zzv();
            case 17:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).OooO0O0();
            case 18:
                return (int) ((zzmz) oO00OO0O.o0OoOo0.get()).OooO0Oo();
            case 19:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).Oooo0OO();
            case 20:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOOo0();
            case 21:
                return ((zznk) oO00Oo0.o0OoOo0.get()).zzc();
            case 22:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOooO();
            case 23:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOoo();
            case 24:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).zzf();
            case 25:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOO0O();
            case 26:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOoOO();
            case 27:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).Oooo00O();
            case 28:
                return ((zzmz) oO00OO0O.o0OoOo0.get()).OooOoO0();
            // Selector 29 or higher, or any negative selector, ends up here, so an unknown
            // selector still returns this value instead of throwing.
            default:
                return ((zzoc) oOo000o0.o0OoOo0.get()).zzc();
        }
    }
}
