/*
 * Exposes one shared OooO0OO_2 built with 6; loading the class also constructs profile and email
 * Scope objects.
 */
package app.signin2;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.location.OooO0OO_2;

public abstract class SignInScopes {
    public static final OooO0OO_2 BASE_SCOPES = new OooO0OO_2(6);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
