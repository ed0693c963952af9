/*
 * Holds one shared static logger, created once when the class is initialized.
 */
package inappreview;

import androidx.camera.camera2.internal.compat.workaround.OooO0OO_2;

public abstract class ReviewLog {
    public static final OooO0OO_2 LOGGER;
    static {
        LOGGER = new OooO0OO_2("PhoneskyVerificationUtils");
    }
}
