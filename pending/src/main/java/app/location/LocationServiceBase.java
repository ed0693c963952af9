/*
 * Abstract base that extends OooO_2, implements zzu and passes 0 to the superclass constructor.
 */
package app.location;

import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.location.zzu;

public abstract class LocationServiceBase extends OooO_2 implements zzu {
    public static final int CODE = 0;

    protected LocationServiceBase() {
        super(0);
    }
}
