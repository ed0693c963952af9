/*
 * Abstract Binder base for the zzf interface, with a flags constant set to 0 when the class
 * initializes.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;

import com.google.android.gms.internal.ads_identifier.zzf;

public abstract class AdvertisingIdServiceStub extends Binder implements zzf, IInterface {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
    }
}
