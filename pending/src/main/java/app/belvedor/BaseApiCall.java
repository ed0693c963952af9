/*
 * Abstract base for zzad implementations whose OooO_2 superclass is always constructed with 0.
 */
package app.belvedor;

import com.google.android.gms.common.internal.zzad;
import com.google.android.gms.internal.common.OooO_2;

public abstract class BaseApiCall extends OooO_2 implements zzad {

    public static final int DEFAULT_ID = 0;

    protected BaseApiCall() {
        super(0);
    }
}
