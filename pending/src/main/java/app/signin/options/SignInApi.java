/*
 * Builds the one sign-in API descriptor at class load, naming it Auth.GOOGLE_SIGN_IN_API and
 * pairing it with objects built with argument 2.
 */
package app.signin.options;

import com.google.android.gms.common.api.OooO0O0_2;
import com.google.android.gms.internal.location.OooO0OO_2;

public abstract class SignInApi {
    public static final OooO0O0_2 SIGN_IN_API;

    static {
        com.facebook.internal.OooOO0O_2 resultHandler = new com.facebook.internal.OooOO0O_2(2);
        OooO0OO_2 apiBuilder = new OooO0OO_2(2);
        SIGN_IN_API = new OooO0O0_2("Auth.GOOGLE_SIGN_IN_API", apiBuilder, resultHandler);
    }
}
