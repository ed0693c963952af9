package com.zenreno.smart;

import android.app.Activity;

import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.auth.api.identity.OneTapStandIn;
import com.google.android.gms.auth.api.identity.SignInClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Play services' Identity API hands out One Tap's stand-in (Google's sign-in can't reach Play services here). */
@Implements(Identity.class)
public class ShadowIdentity {
    @Implementation
    protected static SignInClient getSignInClient(Activity activity) {
        return new OneTapStandIn(activity);
    }
}
