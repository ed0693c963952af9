/*
 * Abstract base joining the OooO_2 superclass with zzf. Its constructor passes 0 upward, and
 * STUB_FLAG is always 0.
 */
package inappreview;

import com.google.android.gms.internal.common.OooO_2;
import com.google.android.play.core.review.internal.zzf;

public abstract class ReviewServiceStub extends OooO_2 implements zzf {
    public static final int STUB_FLAG;

    static {
        STUB_FLAG = 0;
    }

    protected ReviewServiceStub() {
        super(0);
    }
}
